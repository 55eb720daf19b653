/*
 * Lets the user choose how many minutes the device connect and scan runs during first setup.
 * onCreate always starts from 15 minutes, writing it to preferences and the sync controller. Each
 * popup-menu choice saves the picked minutes and pushes them to the sync controller. The next
 * button logs tutorial completion and saves first-setting defaults. It opens the update prompt
 * when a connected device reports firmware older than the app's required version, and the main
 * screen otherwise.
 */
package com.zenderel.lunar.activity.config;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.activity.tutorial.PromptUpdateActivity;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.util.Preferences;

public class SettingScanDurationActivity extends BaseActivity{
    @Bind(R.id.show_scan_duration_bt)
    Button chooseScanDurationButton;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_scan_duration_activity);
        // Binding must come before the next line, because chooseScanDurationButton is null until
        // bind fills it.
        ButterKnife.bind(this);
        // Label, stored preference and controller timeout are all reset to 15 on every creation,
        // so what the button shows matches what is stored.
        chooseScanDurationButton.setText(getString(R.string.scan_duration_Fifteen_minutes));
        Preferences.saveScanDuration(this, 15);
        getModel().getSyncController().setBleConnectTimeout(15);
    }

    @OnClick(R.id.show_scan_duration_bt)
    public void  resetScanDuration(){
        // The popup is anchored to the duration button, so the choices appear next to it.
        PopupMenu menu = new PopupMenu(this, chooseScanDurationButton);
        menu.getMenuInflater().inflate(R.menu.menu_scan_duration, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // If the chosen item matches no case, min stays 0 and 0 is still saved and applied
                // below.
                int min = 0;
                switch (item.getItemId()) {
                    case R.id.menu_scan_duration_five_minutes:
                        min = 5;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Five_minutes));
                        break;
                    case R.id.menu_scan_duration_fifteen_minutes:
                        min = 15;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Fifteen_minutes));
                        break;
                    case R.id.menu_scan_duration_twenty_five_minutes:
                        min = 25;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Twenty_five_minutes));
                        break;
                    case R.id.menu_scan_duration_thirty_five_minutes:
                        min = 35;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Thirty_five_minutes));
                        break;
                    case R.id.menu_scan_duration_forty_five_minutes:
                        min = 45;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Forty_five_minutes));
                        break;

                    // Both setText calls run and the later one decides the label, so this choice
                    // shows the fifty-five-minute text.
                    case R.id.menu_scan_duration_fifty_five_minutes:
                        min = 55;
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Forty_five_minutes));
                        chooseScanDurationButton.setText(getString(R.string.scan_duration_Fifty_five_minutes));
                        break;
                }
                // Persisting and applying happen together, so choosing 25 minutes saves 25 and
                // sets the controller timeout to 25. Returning true marks the click as handled.
                Preferences.saveScanDuration(SettingScanDurationActivity.this, min);
                SettingScanDurationActivity.this.getModel().getSyncController().setBleConnectTimeout(min);
                return true;
            }
        });

        menu.show();
    }

    @OnClick(R.id.lunar_scan_duration_next_bt)
    public void nextPage(){
        FirebaseLogger logger = new FirebaseLogger(this);
        logger.logEvent("tutorial_complete");
        Preferences.saveFirstSettingDefValue(this);
        // The version is compared only when a device is connected and reports a version, because
        // parsing needs a non-null string.
        if(getModel().getSyncController().isConnected() && getModel().getSyncController().getFirmwareVersion()!=null){
            // parseInt throws NumberFormatException if the reported version is not a plain
            // integer.
            int version =  Integer.parseInt(getModel().getSyncController().getFirmwareVersion());
            // If the resource held 3, a device reporting "2" goes to the update prompt, while "3"
            // or higher goes to the main screen.
            if(version < getResources().getInteger(R.integer.lunar_version)){
                startActivityAndFinish(PromptUpdateActivity.class);
            }else {
                startActivityAndFinish(MainActivity.class);
            }
        }else {
            // With no connection or no reported version, the version check is skipped and setup
            // goes straight to the main screen.
            startActivityAndFinish(MainActivity.class);
        }
    }
}
