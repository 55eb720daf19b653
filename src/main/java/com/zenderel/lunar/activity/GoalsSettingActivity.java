package com.zenderel.lunar.activity;

import com.zenderel.lunar.base.BaseActivity;

public class GoalsSettingActivity extends BaseActivity {
}
