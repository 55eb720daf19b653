/*
 * Adds nothing to BaseActivity; everything this screen shows and does comes from the base class.
 */
package com.zenderel.lunar.activity.tutorial;

import com.zenderel.lunar.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
}
