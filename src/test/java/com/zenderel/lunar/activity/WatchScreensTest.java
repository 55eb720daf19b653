/*
 * Drives the app's screens under Robolectric against an AppHost, and checks both what the views
 * show and what host.watch records. Each test builds screens in the order the app starts them: a
 * click yields an intent, opened() checks it and turns it into the next activity, and back()
 * brings MainActivity forward again. The host is started before and stopped after each test. The
 * field main is set only by mainAfterSync, so opened, back, row and shows need it to have run
 * first. Results are read from Preferences, the app's database helpers and host.watch.alarms and
 * host.watch.state.
 */
package com.zenderel.lunar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.config.ConfigTimeSyncActivity;
import com.zenderel.lunar.activity.config.SettingScanDurationActivity;
import com.zenderel.lunar.activity.tutorial.PromptUpdateActivity;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.host.StandInWatch;
import com.zenderel.lunar.util.Preferences;

import java.util.Calendar;
import java.util.List;

import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.City;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 to 8: the screens that reach the watch, each started as the screen before it starts it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp")
public class WatchScreensTest {

    /**
     * Started anew for each test, so watch state and stored data do not carry over between tests.
     */
    private AppHost host;
    private ApplicationModel app;
    /**
     * Kept as a controller rather than an activity so that tests can pause, stop, restart and
     * resume the main screen around the screens it opens.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        app = host.start();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * Builds and shows MainActivity, then waits up to 30 seconds for the host to count at least
     * one sync; the test fails here if none happens.
     */
    private void mainAfterSync() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(host.runUntil(() -> host.syncs > 0, 30000));
    }

    /**
     * Searches the whole window of the main screen, so text counts wherever it appears on the
     * dashboard.
     */
    private boolean shows(String text) {
        return AppHost.shows(main.get().getWindow().getDecorView(), text);
    }

    /** The screen that the current one started, in front of it. */
    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Takes the intent that the click just queued; the class check fails the test if some
        // other screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The main screen is taken to stopped as a full-screen edit screen would leave it; other
        // senders are left as they are.
        if (from == main.get()) main.pause().stop();
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the work posted during setup, so the new screen's views are filled before the test
        // touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** The edit screen finished: the main screen comes back. */
    private void back() throws Exception {
        // Brings the stopped main screen forward again after the edit screen finished.
        main.restart().resume();
        // The condition never holds, so this simply runs the host for the full 1500 ms, which lets
        // the save reach the watch and the list refresh.
        host.runUntil(() -> false, 1500);
    }

    /**
     * A RecyclerView only keeps holders for rows it has laid out, so this relies on the tall
     * screen set in the class's Config.
     */
    private View row(int position) {
        RecyclerView list = main.get().findViewById(R.id.alarm_recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The root view of the activity's own layout, the first child of the content frame; callers
     * cast it to the list type that screen uses.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void alarmsAndBedtimesAreAddedEditedAndDeleted() throws Exception {
        // The alarm test: a new alarm set to 7:15, Wednesday, labelled Gym, is saved, and then the
        // list row and watch slot 9 are checked.
        mainAfterSync();
        shadowOf(main.get()).clickMenuItem(R.id.menu_alarm_item);
        EditAlarmActivity alarm = opened(main.get(), EditAlarmActivity.class);
        TimePicker time = alarm.findViewById(R.id.edit_alarm_time_picker);
        time.setCurrentHour(7);
        // Spinner index 3 shows as "every Wednesday" and reaches the watch as day 4. Monday is 2
        // and Sunday 1 in the checks below, so the watch counts days from Sunday as 1.
        time.setCurrentMinute(15);
        ((Spinner) alarm.findViewById(R.id.edit_alarm_weekday_spinner)).setSelection(3);
        ((EditText) alarm.findViewById(R.id.edit_alarm_label)).setText("Gym");
        alarm.findViewById(R.id.edit_alarm_save_bt).performClick();
        assertTrue(alarm.isFinishing());
        back();
        assertTrue(shows("Gym, every Wednesday"));
        assertArrayEquals(new int[]{7, 15, 4}, host.watch.alarms.get(9));

        // Only the hour is changed, so the minute and day stored for alarm 7 (0 and Sunday, day 1)
        // stay as they were.
        row(1).performClick();
        alarm = opened(main.get(), EditAlarmActivity.class);
        ((TimePicker) alarm.findViewById(R.id.edit_alarm_time_picker)).setCurrentHour(20);
        alarm.findViewById(R.id.edit_alarm_save_bt).performClick();
        back();
        assertArrayEquals(new int[]{20, 0, 1}, host.watch.alarms.get(7));
        row(2).performClick();
        // Deleting the alarm in row 2 must remove both its list text and watch slot 8.
        opened(main.get(), EditAlarmActivity.class).findViewById(R.id.edit_alarm_delete_bt).performClick();
        back();
        assertFalse(shows("Wake up, every Monday"));
        assertFalse(host.watch.alarms.containsKey(8));

        shadowOf(main.get()).clickMenuItem(R.id.menu_bedtime_item);
        EditBedtimeActivity bedtime = opened(main.get(), EditBedtimeActivity.class);
        // A bedtime of 22:30 to 6:45 on Monday only, checked in box 1 of the day row.
        TimePicker sleep = bedtime.findViewById(R.id.edit_bedtime_sleep_picker);
        sleep.setCurrentHour(22);
        sleep.setCurrentMinute(30);
        TimePicker wake = bedtime.findViewById(R.id.edit_bedtime_wake_picker);
        wake.setCurrentHour(6);
        wake.setCurrentMinute(45);
        ((CheckBox) ((ViewGroup) bedtime.findViewById(R.id.edit_bedtime_days)).getChildAt(1)).setChecked(true);
        bedtime.findViewById(R.id.edit_bedtime_save_bt).performClick();
        back();
        // wake on Monday as alarm 1; sleep as alarm 14, the evening alarm sent for the day before
        assertArrayEquals(new int[]{6, 45, 2}, host.watch.alarms.get(1));
        assertArrayEquals(new int[]{22, 30, 1}, host.watch.alarms.get(14));
        // switched off, then bound again as on a scroll, it stays off
        ((SwitchCompat) row(5).findViewById(R.id.switch1)).setChecked(false);
        RecyclerView list = main.get().findViewById(R.id.alarm_recycler_view);
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(5), 5);
        assertFalse(app.getCommonDatabaseHelper().getAll(BedtimeModel.class).get(0).isEnable());

        // A second new bedtime cannot take Monday, which the first one already holds, so that
        // day's box is disabled.
        shadowOf(main.get()).clickMenuItem(R.id.menu_bedtime_item);
        bedtime = opened(main.get(), EditBedtimeActivity.class);
        assertFalse(((ViewGroup) bedtime.findViewById(R.id.edit_bedtime_days)).getChildAt(1).isEnabled());
        // Finished without saving, so nothing is stored and the list keeps one bedtime.
        bedtime.finish();
        back();
        row(5).performClick();
        bedtime = opened(main.get(), EditBedtimeActivity.class);
        CheckBox monday = (CheckBox) ((ViewGroup) bedtime.findViewById(R.id.edit_bedtime_days)).getChildAt(1);
        // Opened for editing, the bedtime's own day stays selectable and checked.
        assertTrue(monday.isEnabled() && monday.isChecked());
        bedtime.findViewById(R.id.edit_bedtime_delete_bt).performClick();
        back();
        assertFalse(host.watch.alarms.containsKey(14));
    }

    @Test
    public void goalsAreStoredShownAndTheStepsGoalReachesTheWatch() throws Exception {
        // The goals test: one goal is picked in each section, then the stored values, the watch
        // goal and the dashboard are checked.
        mainAfterSync();
        main.get().findViewById(R.id.main_steps_value_button).performClick();
        RecyclerView goals = (RecyclerView) content(opened(main.get(), GoalsSettingActivity.class));
        // steps 7000, 10000, 20000; sleep 480, 720; solar 120, 180; each section with its header and footer
        for (int position : new int[]{2, 7, 11}) {
            // Runs posted work before each click, so the list has rebound after the previous pick.
            shadowOf(Looper.getMainLooper()).idle();
            goals.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        assertEquals(10000, Preferences.getLastSelectedStepsGoal(app));
        assertEquals(720, Preferences.getLastSelectedSleepGoal(app));
        assertEquals(180, Preferences.getLastSelectedSolarGoal(app));
        // Only the steps goal is checked on the watch; it is sent in the background, hence the
        // wait of up to 5 seconds.
        assertTrue(host.runUntil(() -> Integer.valueOf(10000).equals(host.watch.state.get("goal")), 5000));
        back();
        // The dashboard percentage is now formatted against the 10000 goal picked above.
        assertTrue(shows(app.getString(R.string.percentage_of_goal, 24)));
        // opened again, the screen marks the picked goals, not the presets' stored ones
        main.get().findViewById(R.id.main_steps_value_button).performClick();
        goals = (RecyclerView) content(opened(main.get(), GoalsSettingActivity.class));
        // Exactly positions 2, 7 and 11 may show a check image, so a preset still marked from its
        // stored value fails the check.
        for (int position = 1; position < 12; position++) {
            View check = goals.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.check);
            assertEquals(position == 2 || position == 7 || position == 11,
                    check != null && check.isShown() && ((ImageView) check).getDrawable() != null);
        }
    }

    @Test
    public void pickingAHomeCityChangesTheDashboardAndTheWatchOffset() throws Exception {
        // the watch shows the home city's time rather than the phone's
        Preferences.setPreferredDigitalTime(app, false);
        // The world clock test: the last city in the database becomes the home city, and the
        // dashboard and the watch's time offset follow it.
        mainAfterSync();
        main.get().findViewById(R.id.main_home_city_time_button).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // a dialog over the dashboard: the main screen is paused, not stopped
        main.pause();
        ListView cities = (ListView) content(Robolectric.buildActivity(EditWorldClockActivity.class, intent).setup().get());
        List<City> all = app.getWorldClockDatabaseHelper().getAll();
        City city = all.get(all.size() - 1);
        // Clicking the row stores the home city and sends the offset at once, before the screen is
        // closed.
        cities.performItemClick(null, all.size() - 1, 0);
        // The watch offset is the city's offset with DST minus the phone's, in minutes, wrapped
        // into 0 to 1439. For example, a city at 540 with a phone at 600 gives -60, which is sent
        // as 1380.
        int offset = city.getTimezoneRef().getOffsetWithDst() - Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 60000;
        assertEquals(Integer.valueOf(offset < 0 ? offset + 1440 : offset), host.watch.state.get("worldTimeOffset"));
        main.resume();
        assertTrue(shows(city.getName()));
        // the home time is the city's; the timer ticks each second of the wall clock
        TextView time = main.get().findViewById(R.id.main_home_city_time_button);
        // The clock text has a space where the colon goes, so "14 05" is compared as "14:05" with
        // the city's UTC time. Polling for up to 30 seconds covers a minute change between reads.
        assertTrue(host.runUntil(() -> time.getText().toString().replace(' ', ':').equals(
                new DateTime(DateTimeZone.UTC).plusMinutes(city.getTimezoneRef().getOffsetWithDst()).toString("HH:mm")), 30000));
    }

    @Test
    public void setupEndsOnTheMainScreenOrOnTheUpdateWhichRestartsTheWatchInUpdateMode() throws Exception {
        // The setup test needs the sync controller, which the app creates after starting.
        assertTrue(host.runUntil(() -> app.getSyncController() != null, 10000));
        // With no connected watch, finishing the setup screens leads straight to MainActivity and
        // clears the first-setting flag.
        Activity timeSync = Robolectric.buildActivity(ConfigTimeSyncActivity.class).setup().get();
        content(timeSync).performClick();
        Intent scanIntent = shadowOf(timeSync).getNextStartedActivity();
        Activity scan = Robolectric.buildActivity(SettingScanDurationActivity.class, scanIntent).setup().get();
        scan.findViewById(R.id.lunar_scan_duration_next_bt).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Preferences.isFirstSettingDefValue(app));

        // with the watch connected, its firmware 30 is older than lunar_version
        app.getSyncController().startConnect();
        // Once the watch reports firmware "30", the same scan screen's Next leads to the update
        // prompt instead.
        assertTrue(host.runUntil(() -> "30".equals(app.getSyncController().getFirmwareVersion()), 30000));
        // Built again from the same intent, so the screen reads the connected state afresh.
        scan = Robolectric.buildActivity(SettingScanDurationActivity.class, scanIntent).setup().get();
        scan.findViewById(R.id.show_scan_duration_bt).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is either the duration list itself or a group whose first child is
        // that list.
        ListView durations = (ListView) (popup instanceof ListView ? popup : ((ViewGroup) popup).getChildAt(0));
        // List item 3 stands for a 35-second scan duration, which is stored and then sent to the
        // watch as its connect timeout.
        durations.performItemClick(null, 3, 0);
        assertEquals(35, Preferences.getScanDuration(app));
        assertTrue(host.runUntil(() -> Integer.valueOf(35).equals(host.watch.state.get("connectTimeout")), 5000));
        // ButterKnife takes the next click after the looper turned
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.lunar_scan_duration_next_bt).performClick();
        Activity update = Robolectric.buildActivity(PromptUpdateActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        final TextView status = update.findViewById(R.id.prompt_update_status_tv);
        update.findViewById(R.id.prompt_update_bt).performClick();
        final String inUpdateMode = app.getString(R.string.prompt_update_dfu_started, StandInWatch.OTA_ADDRESS);
        // The status shows the update-mode address from prompt_update_dfu_started, and host.watch
        // must be in otaMode by then.
        assertTrue(host.runUntil(() -> inUpdateMode.equals(status.getText().toString()), 10000));
        assertTrue(host.watch.otaMode);
    }
}
