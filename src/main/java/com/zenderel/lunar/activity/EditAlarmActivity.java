/*
 * Edits an existing alarm, or creates one when the launching intent carries no alarm under the
 * bundle key. onCreate builds the view model and, for an existing alarm, copies its hour, minute,
 * weekday and label into the widgets. onSave copies the widgets back into the view model's alarm,
 * persists it and closes; onDelete removes it and closes. The delete button is hidden for a new
 * alarm.
 */
package com.zenderel.lunar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.zenderel.lunar.R;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.viewmodel.EditAlarmViewModel;

import net.zenderel.models.model.Alarm;

public class EditAlarmActivity extends BaseActivity {

    private EditAlarmViewModel viewModel;
    private TimePicker timePicker;
    private Spinner weekdaySpinner;
    private EditText labelEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_alarm_activity);
        timePicker = findViewById(R.id.edit_alarm_time_picker);
        weekdaySpinner = findViewById(R.id.edit_alarm_weekday_spinner);
        labelEditText = findViewById(R.id.edit_alarm_label);
        Alarm alarm = (Alarm) getIntent().getSerializableExtra(getString(R.string.bundle_alarm_bundle_key));
        if (alarm == null) {
            viewModel = new EditAlarmViewModel();
            findViewById(R.id.edit_alarm_delete_bt).setVisibility(View.GONE);
        } else {
            // An existing alarm is wrapped by the view model, and the widgets are filled from it
            // below.
            viewModel = new EditAlarmViewModel(alarm, true);
            timePicker.setCurrentHour(alarm.getHour());
            timePicker.setCurrentMinute(alarm.getMinute());
            // Spinner positions start at 0 while weekDay starts at 1, so weekDay 1 selects
            // position 0; onSave adds the 1 back.
            weekdaySpinner.setSelection(alarm.getWeekDay() - 1);
            labelEditText.setText(alarm.getLabel());
        }
    }

    public void onSave(View view) {
        viewModel.setTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        // weekDay counts from 1, as alarm_full_weekday is indexed by weekDay - 1
        viewModel.getAlarm().setWeekDay((byte) (weekdaySpinner.getSelectedItemPosition() + 1));
        viewModel.getAlarm().setLabel(labelEditText.getText().toString());
        // Saving always enables the alarm, even if it was disabled before this edit.
        viewModel.getAlarm().setEnable(true);
        // The widget values must already be in the alarm when this runs; a new logger bound to
        // this activity goes with it.
        viewModel.updateAlarm(new FirebaseLogger(this));
        finish();
    }

    public void onDelete(View view) {
        viewModel.deleteAlarm();
        finish();
    }
}
