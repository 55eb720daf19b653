/*
 * Loads the logged-in user from the local database, collects sex, birthday, height and weight for
 * it, and sends them to the server. The three EditTexts take no typing: releasing a touch on one
 * opens a dialog picker, and confirming writes the result into the shared user object, with
 * imperial picks converted to centimetres and kilograms. The sex labels write their code into the
 * same object directly. nextClick checks the unset markers left in user, sends the values, and on
 * success saves the user locally and routes to the next screen by two stored flags. Unit switches
 * inside the pickers are saved to Preferences at once, and that preference decides how a confirmed
 * value is read.
 */
package com.zenderel.lunar.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.activity.tutorial.FirstThingsActivity;
import com.zenderel.lunar.activity.tutorial.TutorialPage1Activity;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.zenderel.library.network.error.MEDNetworkError;
import net.zenderel.library.network.request.body.user.UserBody;
import net.zenderel.library.network.subscriber.MEDNetworkSubscriber;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.model.User;

public class UserInfoActivity extends BaseActivity implements View.OnTouchListener{

    @Bind(R.id.user_info_activity_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.register_account_activity_edit_birthday)
    EditText userBirthTextView;
    @Bind(R.id.register_account_activity_edit_height)
    EditText userHeightTextView;
    @Bind(R.id.register_account_activity_edit_weight)
    EditText userWeightTextView;
    @Bind(R.id.user_info_sex_male_tv)
    TextView maleTextView;
    @Bind(R.id.user_info_sex_female_tv)
    TextView femaleTextView;
    /**
     * Shared by every picker, the sex handlers and nextClick; it is changed in place and is the
     * object saved after a successful update.
     */
    private User user;
    private ProgressDialog progressDialog;
    /**
     * The birthday as sent to the server, "year-month-day" without zero padding (for example
     * 1990-3-7); only the birthday dialog's confirm sets it.
     */
    private String userBirthday;
    /**
     * Holds the most recent snackbar; the delayed dismiss in showSnackbar reads this field when it
     * runs, not when it was scheduled.
     */
    private Snackbar snackbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_layout);
        ButterKnife.bind(this);
        // user must be loaded before any click or touch handler runs, since all of them
        // dereference it without a null check.
        user = new UserDatabaseHelper(this).getLoginUser();
        new FirebaseLogger(this).logEvent("sign_up_set_user_data_initiated");
        initView();
    }

    private void initView() {
        // TYPE_NULL keeps the keyboard from editing these fields, so their values only come from
        // the pickers opened in onTouch.
        userBirthTextView.setInputType(InputType.TYPE_NULL);
        userHeightTextView.setInputType(InputType.TYPE_NULL);
        userWeightTextView.setInputType(InputType.TYPE_NULL);
        userBirthTextView.setOnTouchListener(this);
        userHeightTextView.setOnTouchListener(this);
        userWeightTextView.setOnTouchListener(this);
        // The dialog cannot be cancelled, so it stays up while the update request runs; both the
        // error and success callbacks dismiss it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.network_wait_text));
    }

    @OnClick(R.id.register_info_activity_next_tv)
    public void nextClick(){
        // Birthday 0 and height or weight -1 mark values not chosen yet. Sex is not checked, so
        // whatever the loaded user holds is sent.
        if(user.getBirthday() == 0 || user.getHeight() == -1 || user.getWeight() == -1){
            // Each missing field gets its own error, and fields already set have any earlier error
            // cleared, so repeated taps show only the current gaps.
            if(user.getBirthday() == 0){
                userBirthTextView.setError(getString(R.string.user_info_user_birthday_error));
            }else{
                userBirthTextView.setError(null);
            }
            if(user.getHeight() == -1){
                userHeightTextView.setError(getString(R.string.user_info_user_height_error));
            }else{
                userHeightTextView.setError(null);
            }
            if (user.getWeight() == -1){
                userWeightTextView.setError(getString(R.string.user_info_user_weight_error));
            }else{
                userWeightTextView.setError(null);
            }
            return;
        }
        progressDialog.show();
        UserBody userBody = new UserBody();
        userBody.setSex(user.getSex());
        // The casts drop any fraction; values set by the pickers are already whole centimetres and
        // kilograms.
        userBody.setWeight((int)user.getWeight());
        userBody.setHeight((int)user.getHeight());
        // The birthday goes out as the picker's string, not as the millisecond value kept in user.
        userBody.setBirthday(userBirthday);
        Crashlytics.log("updateUserInfoActivity");
        // The request uses the user's JWT token and uid; failure arrives in onErrorCode and the
        // updated user in onNext.
        getModel().getNetworkManager(true, user.getJwtToken()).updateUser(user.getUid(), userBody).subscribe(new MEDNetworkSubscriber<User>() {
            @Override
            public void onErrorCode(MEDNetworkError e) {
                Crashlytics.log("updateUserInfoActivity error" );
                super.onErrorCode(e);
                progressDialog.dismiss();
                // The snackbars are posted to the UI thread rather than shown straight from the
                // error callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSnackbar(R.string.register_failed);
                        showSnackbar(R.string.user_no_select_profile_info);
                    }
                });
            }

            @Override
            public void onNext(User user) {
                Crashlytics.log("updateUserInfoActivity Next" );
                progressDialog.dismiss();
                showSnackbar(R.string.register_success);
                // The response parameter shadows the field, so the explicit qualifier saves the
                // activity's edited user, not the object returned by the server.
                getModel().getCommonDatabaseHelper().addOrUpdate(UserInfoActivity.this.user);
                new FirebaseLogger(UserInfoActivity.this).logEvent("sign_up_set_user_data_success");
                // Not yet connected and first login: open FirstThingsActivity with a title extra;
                // not connected otherwise: open the first tutorial page; already connected: open
                // MainActivity.
                if(!Preferences.isAlreadyConnect(UserInfoActivity.this)){
                    if (Preferences.getIsFirstLogin(UserInfoActivity.this)) {
                        Intent intent = new Intent(UserInfoActivity.this, FirstThingsActivity.class);
                        intent.putExtra(getString(R.string.first_things_title), getString(R.string.first_things_activity_title));
                        startActivityAndFinish(intent);
                    } else {
                        startActivityAndFinish(TutorialPage1Activity.class);
                    }

                }else {
                    startActivityAndFinish(MainActivity.class);
                }

            }
        });
    }

    public void showSnackbar(int id){
        // The snackbar is made with empty text and then filled through its inner snackbar_text
        // view, so the text can be set to white on the custom background.
        snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(getString(id));
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snackbar_bg_color));
        snackbar.show();

        // Closes the snackbar after 1800 ms, earlier than LENGTH_LONG would; because the runnable
        // reads the field when it runs, it closes whichever snackbar is current at that moment.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                snackbar.dismiss();
            }
        }, 1800L);
    }

    @OnClick(R.id.user_info_sex_male_tv)
    public void selectMale(){
        // Sex code 1 is male and 0 is female. The two labels swap styling so the chosen one shows
        // the highlight colour and background and the other returns to normal.
        user.setSex(1);
        femaleTextView.setTextColor(getResources().getColor(R.color.user_sex_text_normal_color));
        femaleTextView.setBackground(getResources().getDrawable(R.drawable.shape_button_select_normal));
        maleTextView.setTextColor(getResources().getColor(R.color.user_info_text_select_color));
        maleTextView.setBackground(getResources().getDrawable(R.drawable.shape_login_button_bg));
    }

    @OnClick(R.id.user_info_sex_female_tv)
    public void selectFemale(){
        user.setSex(0);
        maleTextView.setTextColor(getResources().getColor(R.color.user_sex_text_normal_color));
        maleTextView.setBackground(getResources().getDrawable(R.drawable.shape_button_select_normal));
        femaleTextView.setTextColor(getResources().getColor(R.color.user_info_text_select_color));
        femaleTextView.setBackground(getResources().getDrawable(R.drawable.shape_login_button_bg));
    }

    /**
     * The picker starts at today's date. The user's birthday is written only on confirm, together
     * with the string that is sent, so a cancelled change does not set it.
     */
    public void setUserBirthday(){
        // The calendar is shared by both callbacks: the date listener updates it on every change
        // and the confirm reads it, so confirming an untouched picker gives today.
        final Calendar calendar = Calendar.getInstance();
        View dateSelectorView = LayoutInflater.from(this).inflate(R.layout.date_picker_dialog_layout, null);
        DatePicker datePicker = dateSelectorView.findViewById(R.id.setting_user_birthday_dp);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.YEAR, year);
            }
        });
        new MaterialDialog.Builder(this).title(getString(R.string.setting_user_birthday)).customView(dateSelectorView, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // For 7 March 1990 the field shows "7 - Mar - 1990" (month abbreviation in
                        // the default locale) and userBirthday becomes "1990-3-7"; MONTH is
                        // zero-based, hence the +1.
                        userBirthTextView.setText(calendar.get(Calendar.DAY_OF_MONTH) + " - " + new SimpleDateFormat("MMM")
                                .format(calendar.getTime()) + " - " + calendar.get(Calendar.YEAR));
                        userBirthday = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        // Only day, month and year were changed on the calendar, so the stored
                        // milliseconds keep the current time of day.
                        user.setBirthday(calendar.getTimeInMillis());
                    }
                }).positiveText(R.string.mis_permission_dialog_ok)
                .negativeText(R.string.mis_permission_dialog_cancel).positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary).show();
    }

    public void setUserHeight(){
        final View numberPickerView = LayoutInflater.from(this).inflate(R.layout.number_picker_layout, null);
        final NumberPicker unitPicker = numberPickerView.findViewById(R.id.number_picker_unit_group);
        final NumberPicker numberPicker = numberPickerView.findViewById(R.id.number_picker_group);
        // Imperial entries run from 3 to 10 feet with 0 to 11 inches each, 96 labels in all such
        // as 5'6''; index 30 is 5'6''.
        List<Object> imperialList = new ArrayList<>();
        for(int i = 3; i < 11; i++){
            for(int j = 0; j <= 11; j++){
                imperialList.add(i + "'" + j + "''");
            }
        }
        // Metric entries are 120 to 319 cm; index 50 is 170, the default.
        final String[] metricHeights = new String[200];
        for(int i = 0; i < 200; i++){
            metricHeights[i] = "" + (i + 120);
        }
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(1);
        unitPicker.setDisplayedValues(getResources().getStringArray(R.array.unit_array));
        final String[] imperialHeights = imperialList.toArray(new String[imperialList.size()]);
        // The preference picks the starting list; unit index 0 is metric and 1 is imperial.
        if(Preferences.getIsMetrics(this)){
            numberPicker.setDisplayedValues(metricHeights);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(metricHeights.length - 1);
            numberPicker.setValue(50);
            unitPicker.setValue(0);
        }else{
            numberPicker.setDisplayedValues(imperialHeights);
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(imperialHeights.length - 1);
            numberPicker.setValue(30);
            unitPicker.setValue(1);
        }
        // Blocking descendant focus keeps the pickers' inner text fields from being edited, so
        // values change only by scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Switching unit swaps the list, resets to that list's default and saves the choice in
        // Preferences right away, even if the dialog is later cancelled.
        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(newVal == 0){
                    numberPicker.setDisplayedValues(metricHeights);
                    numberPicker.setMinValue(0);
                    numberPicker.setMaxValue(metricHeights.length - 1);
                    numberPicker.setValue(50);
                    unitPicker.setValue(0);
                    Preferences.saveUnitSelect(UserInfoActivity.this, true);
                }else if(newVal == 1){
                    // The range shrinks before the shorter list is set, so the current value
                    // never indexes past it.
                    numberPicker.setMinValue(0);
                    numberPicker.setMaxValue(imperialHeights.length - 1);
                    numberPicker.setDisplayedValues(imperialHeights);
                    numberPicker.setValue(30);
                    unitPicker.setValue(1);
                    Preferences.saveUnitSelect(UserInfoActivity.this, false);
                }
            }
        });
        new MaterialDialog.Builder(this).title(R.string.setting_user_height_dialog_title).customView(numberPickerView, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        int height = 0;
                        // The confirm reads the same preference the unit listener writes, so it
                        // matches the list on screen. A metric pick of 170 shows "1m 70cm".
                        if (Preferences.getIsMetrics(UserInfoActivity.this)) {
                            height = new Integer(metricHeights[numberPicker.getValue()]);
                            userHeightTextView.setText(height / 100 + "m " + height % 100 + "cm");
                        } else {
                            String inches = imperialHeights[numberPicker.getValue()];
                            // "5'6''" loses its trailing quotes to become "5'6", which splits into
                            // "5" and "6"; 5 × 30.48 + 6 × 2.54 = 167.64, rounded to 168 cm.
                            String[] split = inches.replace("''", "").split("'");
                            inches = split[0];
                            double feet = (new Integer(inches)).doubleValue();
                            inches = split[1];
                            double inch = (new Integer(inches)).doubleValue();
                            // feet and inches to centimetres
                            height = (int) Math.round(feet * 30.48 + inch * 2.54);
                            userHeightTextView.setText(imperialHeights[numberPicker.getValue()]);
                        }
                        // Height is stored in centimetres whichever unit was shown.
                        user.setHeight(height);
                    }
                }).positiveText(R.string.mis_permission_dialog_ok).negativeText(R.string.mis_permission_dialog_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary).show();
    }


    public void setUserWeight(){
        View numberPickerView = LayoutInflater.from(this).inflate(R.layout.number_picker_layout, null);
        final NumberPicker unitPicker = numberPickerView.findViewById(R.id.number_picker_unit_group);
        unitPicker.setDisplayedValues(getResources().getStringArray(R.array.weight_unit_array));
        final NumberPicker numberPicker = numberPickerView.findViewById(R.id.number_picker_group);
        unitPicker.setMinValue(0);
        unitPicker.setMaxValue(1);
        // Here the picker value is the weight itself, with no label list: metric is 30 to 220 kg
        // with default 45, imperial 66 to 330 lb with default 100.
        if (Preferences.getIsMetrics(UserInfoActivity.this)) {
            unitPicker.setValue(0);
            numberPicker.setMinValue(30);
            numberPicker.setMaxValue(220);
            numberPicker.setValue(45);
        } else {
            unitPicker.setValue(1);
            numberPicker.setMinValue(66);
            numberPicker.setMaxValue(330);
            numberPicker.setValue(100);
        }
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // As with height, a unit switch resets the range and default and saves the choice to
        // Preferences before any confirm.
        unitPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if(newVal == 0){
                    unitPicker.setValue(0);
                    numberPicker.setMinValue(30);
                    numberPicker.setMaxValue(220);
                    numberPicker.setValue(45);
                    Preferences.saveUnitSelect(UserInfoActivity.this,true);
                }else if(newVal == 1){
                    unitPicker.setValue(1);
                    numberPicker.setMinValue(66);
                    numberPicker.setMaxValue(330);
                    numberPicker.setValue(100);
                    Preferences.saveUnitSelect(UserInfoActivity.this, false);
                }
            }
        });
        new MaterialDialog.Builder(this).title(R.string.setting_user_weight_dialog_title).customView(numberPickerView, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        int weight = 0;
                        // The preference written by the unit listener decides whether the value is
                        // kilograms or pounds.
                        if (Preferences.getIsMetrics(UserInfoActivity.this)) {
                            weight = numberPicker.getValue();
                            userWeightTextView.setText(weight + " kg");
                        } else {
                            // Pounds become kilograms: 100 lb × 0.4535924 = 45.36, rounded to 45
                            // kg; the field still shows the pound figure.
                            weight = (int) Math.round(numberPicker.getValue() * 0.4535924);
                            userWeightTextView.setText(numberPicker.getValue() + getString(R.string.unit_imperial_weight));
                        }
                        // Weight is always stored in kilograms.
                        user.setWeight(weight);
                    }
                }).positiveText(R.string.mis_permission_dialog_ok).negativeText(R.string.mis_permission_dialog_cancel)
                .positiveColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is reported as unhandled without calling the superclass, so the activity's
        // default key handling, such as back, is not run.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the touch release opens a picker; returning true there keeps the EditText from
        // handling that release, while other actions fall through to its own handling.
        if(event.getAction() == MotionEvent.ACTION_UP){
            switch (v.getId()){
                case R.id.register_account_activity_edit_birthday:
                    setUserBirthday();
                    return true;
                case R.id.register_account_activity_edit_height:
                    setUserHeight();
                    return true;
                case R.id.register_account_activity_edit_weight:
                    setUserWeight();
                    return true;
            }
        }
        return false;
    }
}
