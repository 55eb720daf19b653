/*
 * Lets the user start a device firmware update and shows its progress. onCreate registers this
 * activity as the OTA controller's listener, and onDestroy clears it. onUpdate starts the update,
 * and each listener callback turns its event into a status string that showStatus shows on the UI
 * thread.
 */
package com.zenderel.lunar.activity.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.ble.controller.OnOtaControllerListener;

public class PromptUpdateActivity extends BaseActivity implements OnOtaControllerListener {

    private TextView statusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_update_activity);
        statusTextView = findViewById(R.id.prompt_update_status_tv);
        // The listener slot holds this activity until onDestroy sets it back to null.
        getModel().getOtaController().setOnOtaControllerListener(this);
    }

    public void onUpdate(View view) {
        getModel().getOtaController().performDFUOnFile();
    }

    @Override
    protected void onDestroy() {
        getModel().getOtaController().setOnOtaControllerListener(null);
        super.onDestroy();
    }

    @Override
    public void onDFUServiceStarted(String address) {
        // The device address fills the format argument of the started message.
        showStatus(getString(R.string.prompt_update_dfu_started, address));
    }

    @Override
    public void connectionStateChanged(boolean isConnected) {
        showStatus(getString(isConnected ? R.string.prompt_update_connected : R.string.prompt_update_disconnected));
    }

    @Override
    public void onPrepareOTA() {
        showStatus(getString(R.string.prompt_update_preparing));
    }

    // The listener is called on the thread that posts the Bluetooth events
    private void showStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusTextView.setText(status);
            }
        });
    }
}
