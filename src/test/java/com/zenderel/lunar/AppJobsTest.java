/*
 * Robolectric tests that start the app through an AppHost and check its work end to end. They
 * cover startup presets and stored help data, 12-hour time text, adapter rows that are reused or
 * rebuilt, the main screen, a watch sync that uploads steps, and an alarm toggle after lifecycle
 * changes. Each test gets a new host and stops it afterwards. host.runUntil takes a condition and
 * a time limit; its result is asserted where the condition must come true.
 */
package com.zenderel.lunar;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.adapter.ChooseColorAdapter;
import com.zenderel.lunar.adapter.ConnectOtherAppAdapter;
import com.zenderel.lunar.application.ApplicationModel;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.model.SettingsMenuItem;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.util.PublicUtils;

import net.zenderel.library.network.request.body.user.SignInWithEmailBody;
import net.zenderel.library.network.request.body.user.SignUpWithEmailBody;
import net.zenderel.library.networkadapter.parameter.UserIdTokenParameter;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.StepsGoal;
import net.zenderel.models.model.User;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.zenderel.lunar.host.AppHost.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppJobsTest {

    private AppHost host;
    /**
     * JUnit makes a new test instance per test, so each test gets its own helper.
     */
    private final CommonDatabaseHelper db = new CommonDatabaseHelper();

    @Before
    public void before() throws Exception {
        // A fresh host for each test; after() stops it even when the test fails.
        host = new AppHost();
    }

    @After
    public void after() throws Exception {
        host.stop();
    }

    @Test
    public void appStartOpensDatabaseAddsPresetsOnceStoresArticlesAndVersion() throws Exception {
        ApplicationModel app = host.start();
        // Waits until the stored Freshdesk version reads 1 and the sync controller exists, taken
        // together as the end of startup work.
        assertTrue(host.runUntil(() -> Preferences.getFreshdeskVersion(app) == 1 && app.getSyncController() != null, 10000));
        // Startup presets: two alarms and three step goals.
        assertEquals(2, db.getAll(Alarm.class).size());
        assertEquals(3, db.getAll(StepsGoal.class).size());
        assertEquals(1, Preferences.getLastVersionCode(app));
        // Calling the preset step again must not add duplicates, so there are still two alarms.
        app.getApplicationViewModel().addPresetsIfNecessary();
        assertEquals(2, db.getAll(Alarm.class).size());
        List<SleepGoal> sleepGoals = db.getAll(SleepGoal.class);
        assertFalse(sleepGoals.get(0).getGoalName().equals(sleepGoals.get(1).getGoalName()));
    }

    @Test
    public void twelveHourTimesCountFromTwelve() throws Exception {
        ApplicationModel app = host.start();
        assertTrue(host.runUntil(() -> app.getSyncController() != null, 10000));
        // With false saved, the expected strings below are in 12-hour form.
        Preferences.saveUnitSelect(app, false);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 12);
        time.set(Calendar.MINUTE, 30);
        // Hour 12 reads as 12 PM; with true, the hour and minute are joined by a colon.
        assertEquals("12:30 PM", PublicUtils.simpleTimeFormatter(time, app, true));
        time.set(Calendar.HOUR_OF_DAY, 0);
        // Midnight, hour 0, must read as 12 AM, not 0; with false, the test expects a space in
        // place of the colon.
        assertEquals("12 30 AM", PublicUtils.simpleTimeFormatter(time, app, false));
    }

    @Test
    public void rowsBuiltAgainShowTheirOwnEntry() throws Exception {
        ApplicationModel app = host.start(false);
        assertTrue(host.runUntil(() -> app.getSyncController() != null, 10000));
        LedLamp red = new LedLamp("Red", Color.RED);
        ChooseColorAdapter colors = new ChooseColorAdapter(app, Collections.singletonList(red), red);
        // Builds a view for position 1, past the single lamp, then reuses it as the convert view
        // for position 0, as a recycling list would.
        View lamp = colors.getView(0, colors.getView(1, null, null), null);
        ImageView swatch = lamp.findViewById(R.id.choose_color_adapter_item_iv);
        // Position 0's swatch must come from the color_swatch drawable even in a reused view.
        assertEquals(R.drawable.color_swatch, shadowOf(swatch.getDrawable()).getCreatedFromResId());
        colors.getView(1, lamp, null);
        // Rebinding the same view to position 1 must clear the colour filter and hide the chosen
        // mark that the red lamp, passed in as chosen, set at position 0.
        assertTrue(swatch.getColorFilter() == null && lamp.findViewById(R.id.choose_color_adapter_is_choose).getVisibility() == View.GONE);

        SettingsMenuItem fit = new SettingsMenuItem(R.drawable.ic_check, "Fit", null, true, false);
        ConnectOtherAppAdapter settings = new ConnectOtherAppAdapter(app, Arrays.asList(fit, fit), (view, on, position) -> { });
        // rows keeps the views from the second pass, since i = 2 and 3 overwrite slots 0 and 1.
        View[] rows = new View[2];
        // the list built, then built again on a refresh
        for (int i = 0; i < 4; i++) rows[i % 2] = settings.getView(i % 2, null, null);
        // Toggling row 1 must reach the view built last, not the one from the first pass.
        settings.toggleSwitch(1, true);
        assertTrue(((SwitchCompat) rows[1].findViewById(R.id.activity_setting_menu_switch)).isChecked());
    }

    @Test
    public void mainScreenShowsDashboardAndPresetAlarms() throws Exception {
        host.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition is never true and the result is ignored, so the call is used only for its
        // time limit.
        host.runUntil(() -> false, 1500);
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, "Evening, every Sunday") && shows(root, "Wake up, every Monday"));
        assertTrue(shows(root, "Clock") && shows(root, "Tap to set a goal") && shows(root, "Amsterdam"));
    }

    @Test
    public void watchConnectsSyncsShowsTodaysStepsAndUploadsForLoggedInUser() throws Exception {
        ApplicationModel app = host.start();
        // Creates the account, then signs in; toBlocking().single() waits for one result and
        // throws if the stream ends with none or more.
        app.getNetworkManager(false).signUpWithEmail(new SignUpWithEmailBody("ada@example.com", "secret", "Ada", "L")).toBlocking().single();
        UserIdTokenParameter login = app.getNetworkManager(false).signInWithEmail(new SignInWithEmailBody("ada@example.com", "secret")).toBlocking().single();
        User user = new User();
        user.setUid(login.getUserId());
        user.setIsLogin(true);
        // User has no setter for jwtToken, so the token from sign-in is written by reflection.
        ReflectionHelpers.setField(user, "jwtToken", login.getToken());
        db.addOrUpdate(user);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to the limit for at least one sync counted by the host.
        assertTrue(host.runUntil(() -> host.syncs > 0, 30000));
        host.runUntil(() -> false, 1500);
        // After the sync, 2400 is expected on the dashboard as today's steps.
        assertTrue(shows(activity.getWindow().getDecorView(), "2400"));
        // Reads back with the signed-in token; two or more records show that the upload reached
        // the server.
        Steps[] cloud = app.getNetworkManager(false, login.getToken()).readStepsAll().toBlocking().single();
        assertTrue(cloud.length >= 2);
    }

    @Test
    public void togglingAnAlarmAfterAResumeStoresItSendsItToTheWatchAndShowsSynced() throws Exception {
        host.start();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        assertTrue(host.runUntil(() -> host.syncs > 0, 30000));
        // stopped and started again, then paused and resumed as under a dialog
        screen.pause().stop().restart().start().resume().pause().resume();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.alarm_recycler_view);
        // Needs a second child, since the switch is read from index 1.
        assertTrue(host.runUntil(() -> list.getChildCount() > 1, 5000));
        SwitchCompat toggle = (SwitchCompat) list.getChildAt(1).findViewById(R.id.switch1);
        // The switch starts off, so setChecked(true) is a real change.
        assertFalse(toggle.isChecked());
        toggle.setChecked(true);
        // Waits for the synced text to show anywhere on screen.
        assertTrue(host.runUntil(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.alarm_synced)), 5000));
        // the row bound to the next alarm, as on a scroll, toggles neither
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 2);
        // The toggle must have reached both the database and the watch: the first stored alarm is
        // enabled, and the watch's entry for its number holds 1 at index 2.
        Alarm alarm = db.getAll(Alarm.class).get(0);
        assertTrue(alarm.isEnable());
        assertEquals(1, host.watch.alarms.get((int) alarm.getAlarmNumber())[2]);
    }
}
