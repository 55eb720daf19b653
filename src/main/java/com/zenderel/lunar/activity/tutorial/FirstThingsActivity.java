/*
 * Sets the window title from an intent string extra whose key is the first_things_title resource;
 * without that extra, getStringExtra returns null.
 */
package com.zenderel.lunar.activity.tutorial;

import android.os.Bundle;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseActivity;

public class FirstThingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(getString(R.string.first_things_title)));
    }
}
