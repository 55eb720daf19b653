/*
 * Shows one "next" button as the whole content view, so it fills the screen. Tapping it passes
 * SettingScanDurationActivity to the base class's startActivityAndFinish.
 */
package com.zenderel.lunar.activity.config;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseActivity;

public class ConfigTimeSyncActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button next = new Button(this);
        next.setText(R.string.tutorial_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityAndFinish(SettingScanDurationActivity.class);
            }
        });
        setContentView(next);
    }
}
