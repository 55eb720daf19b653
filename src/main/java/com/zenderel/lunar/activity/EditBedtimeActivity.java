/*
 * Edits one bedtime, which is a sleep time and a wake time repeated on chosen weekdays, or creates
 * one when the intent carries none. onCreate fills the two pickers and builds seven weekday check
 * boxes. onSave writes the pickers and boxes back to the view model and persists it. It then
 * replaces the reminders: every reminder under the bedtime's id is cancelled, and a wake reminder
 * and a sleep reminder are scheduled for each checked day. onDelete removes the bedtime and
 * cancels its reminders, and the delete button is hidden for a new bedtime.
 */
package com.zenderel.lunar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.zenderel.lunar.R;
import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.base.BaseActivity;
import com.zenderel.lunar.dialogs.GoalDialogs;
import com.zenderel.lunar.notification.NotificationSchedulerController;
import com.zenderel.lunar.rx.AbstractObserver;
import com.zenderel.lunar.viewmodel.EditBedtimeViewModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import net.zenderel.models.model.BedtimeModel;

public class EditBedtimeActivity extends BaseActivity {

    private EditBedtimeViewModel viewModel;
    private TimePicker sleepPicker;
    private TimePicker wakePicker;
    /**
     * Box i matches index i of the bedtime's weekday array and of the short day names, and onSave
     * rebuilds the array in the same order.
     */
    private final CheckBox[] dayBoxes = new CheckBox[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_bedtime_activity);
        sleepPicker = findViewById(R.id.edit_bedtime_sleep_picker);
        wakePicker = findViewById(R.id.edit_bedtime_wake_picker);
        BedtimeModel bedtime = (BedtimeModel) getIntent().getSerializableExtra(getString(R.string.bundle_bedtime_bundle_key));
        if (bedtime == null) {
            viewModel = new EditBedtimeViewModel();
            findViewById(R.id.edit_bedtime_delete_bt).setVisibility(View.GONE);
        } else {
            viewModel = new EditBedtimeViewModel(bedtime, true);
            sleepPicker.setCurrentHour(bedtime.getSleepHour());
            sleepPicker.setCurrentMinute(bedtime.getSleepMinute());
            wakePicker.setCurrentHour(bedtime.getHour());
            wakePicker.setCurrentMinute(bedtime.getMinute());
        }
        // A weekday that another bedtime holds cannot be taken
        byte[] occupied = viewModel.getOccupiedDaysExcludingThis();
        String[] dayNames = getResources().getStringArray(R.array.alarm_short_weekday);
        LinearLayout days = findViewById(R.id.edit_bedtime_days);
        // Both occupied and the weekday array are read at indexes 0 to 6, so each needs at least
        // seven entries; a held day stays visible but cannot be toggled.
        for (int i = 0; i < dayBoxes.length; i++) {
            dayBoxes[i] = new CheckBox(this);
            dayBoxes[i].setText(dayNames[i]);
            dayBoxes[i].setChecked(viewModel.getBedtime().getWeekday()[i] == 1);
            dayBoxes[i].setEnabled(occupied[i] == 0);
            days.addView(dayBoxes[i]);
        }
    }

    public void onPickGoal(View view) {
        // The dialog emits the chosen list position, and that position goes to setGoal as is, in
        // the order getGoals returned the goals.
        new GoalDialogs().itemsPicker(this, Arrays.asList(viewModel.getGoals(this)),
                R.string.goal_sleep_pick_one_title, R.string.goal_sleep_pick_one_content)
                .subscribe(new AbstractObserver<Integer>() {
                    @Override
                    public void onNext(Integer position) {
                        viewModel.setGoal(position);
                    }
                });
    }

    public void onSave(View view) {
        viewModel.setSleepTime(sleepPicker.getCurrentHour(), sleepPicker.getCurrentMinute());
        viewModel.setWakeupTime(wakePicker.getCurrentHour(), wakePicker.getCurrentMinute());
        // A checked day becomes 1 and an unchecked day becomes 0, the same encoding onCreate
        // reads.
        byte[] weekday = new byte[7];
        for (int i = 0; i < weekday.length; i++) {
            weekday[i] = (byte) (dayBoxes[i].isChecked() ? 1 : 0);
        }
        viewModel.getBedtime().setWeekday(weekday);
        // Saving always enables the bedtime.
        viewModel.setEnabled(true);
        viewModel.updateBedtime(new FirebaseLogger(this));
        NotificationSchedulerController reminders = new NotificationSchedulerController(this);
        // Cancelling everything under this id first stops days that were just unchecked from
        // firing; each checked day then gets fresh reminders.
        reminders.cancelAlarms(viewModel.getBedtime().getId());
        for (int i = 0; i < weekday.length; i++) {
            if (weekday[i] == 1) {
                // Index i maps to Calendar.DAY_OF_WEEK i + 1, and in java.util.Calendar 1 is
                // SUNDAY, so index 0 is Sunday and index 6 is Saturday.
                reminders.scheduleWakeUpAlarm(next(viewModel.getBedtime().getWakeCalendar(), i + 1), viewModel.getBedtime().getId());
                reminders.scheduleSleepAlarm(next(viewModel.getBedtime().getSleepCalendar(), i + 1), viewModel.getBedtime().getId());
            }
        }
        finish();
    }

    public void onDelete(View view) {
        viewModel.deleteBedtime();
        // The reminders are cancelled by the id of the bedtime just deleted.
        new NotificationSchedulerController(this).cancelAlarms(viewModel.getBedtime().getId());
        finish();
    }

    /** The time on that Calendar.DAY_OF_WEEK, a week on if already past, so no reminder fires on saving. */
    private static Date next(Calendar time, int day) {
        // Setting DAY_OF_WEEK moves the date within the calendar's current week, so it can land
        // before today. For example, on a Wednesday, day 2 (Monday) gives the Monday two days
        // earlier, and the check below pushes it to the next Monday.
        time.set(Calendar.DAY_OF_WEEK, day);
        // Only the seconds are zeroed; the milliseconds stay as the calendar had them.
        time.set(Calendar.SECOND, 0);
        // The comparison is against the current instant, so an earlier time today on the same
        // weekday also moves a week ahead.
        if (time.before(Calendar.getInstance())) time.add(Calendar.DAY_OF_YEAR, 7);
        return time.getTime();
    }
}
