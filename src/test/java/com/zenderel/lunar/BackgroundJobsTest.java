/*
 * Drives the app's background work end to end in Robolectric on an AppHost that each test starts
 * itself and the teardown stops. The work covered is the first-start scan of installed apps,
 * forwarding of notifications and ringing calls to the watch, weather fetches on new location
 * fixes, and bedtime alarms. Tests act through real activities and services. They then check the
 * shared CommonDatabaseHelper tables, the watch commands and state the host records, and the
 * shadowed AlarmManager and NotificationManager. A service the app starts is only created when a
 * test pulls its intent with started, so the app must start it first.
 */
package com.zenderel.lunar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.zenderel.lunar.activity.EditBedtimeActivity;
import com.zenderel.lunar.activity.MainActivity;
import com.zenderel.lunar.ble.notification.LunarNotificationListenerService;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.weather.WeatherService;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.zenderel.models.helper.ApplicationNotificationDatabaseHelper;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.ApplicationNotification;
import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.ScheduledAlarmNotify;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackgroundJobsTest {

    /**
     * A new host per test: before creates it without starting it, each test calls start itself,
     * and after stops it.
     */
    private AppHost host;
    /**
     * Reads and writes the app's model tables directly, so a test can seed rows such as an enabled
     * app colour and inspect what the app stored.
     */
    private final CommonDatabaseHelper db = new CommonDatabaseHelper();

    @Before
    public void before() throws Exception {
        host = new AppHost();
    }

    @After
    public void after() throws Exception {
        host.stop();
    }

    /** Android creates the service that the app started. */
    private <T extends Service> T started(Class<T> service) {
        // getNextStartedService removes each intent it returns, so intents for other services met
        // on the way are dropped, and a second call for the same service needs a new start.
        for (Intent intent; (intent = shadowOf(host.app).getNextStartedService()) != null; ) {
            // Only create() runs here, so the service gets onCreate with the app's intent but no
            // onStartCommand from this helper.
            if (intent.getComponent().getClassName().equals(service.getName())) return Robolectric.buildService(service, intent).create().get();
        }
        // Reached once the queue is empty without any intent naming the requested class.
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /**
     * Builds a notification posted now by the given package, with id 1, no tag, this process's uid
     * and user, and the given flags.
     */
    private static StatusBarNotification posted(String app, int flags) {
        Notification notification = new Notification();
        notification.flags = flags;
        return new StatusBarNotification(app, app, 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void firstStartStoresASettingPerInstalledCallSmsEmailAndCalendarApp() throws Exception {
        // The packages are installed after the host starts but before the main screen and the
        // listener service are created, so the stored settings can cover all five.
        host.start();
        for (String app : new String[]{"com.android.dialer", "com.google.android.apps.messaging", "com.android.email", "com.android.calendar", "com.example.game"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(host.app.getPackageManager()).installPackage(info);
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored rows are read right after the listener is created, with no waiting in
        // between.
        started(LunarNotificationListenerService.class);
        Map<String, Integer> categories = new HashMap<>();
        // Keyed by application id, so the comparison below sees one category per package.
        for (ApplicationNotification stored : db.getAll(ApplicationNotification.class)) {
            categories.put(stored.getApplicationId(), stored.getCategory());
        }
        Map<String, Integer> expected = new HashMap<>();
        expected.put("com.android.dialer", 1);
        expected.put("com.google.android.apps.messaging", 2);
        expected.put("com.android.email", 3);
        expected.put("com.android.calendar", 4);
        // Map equality also fails if the game package got a row, so only the dialer, messaging,
        // email and calendar apps may be stored, with categories 1 to 4.
        assertEquals(expected, categories);
    }

    @Test
    public void notificationsAndRingingCallsReachTheWatchAsTheAppsColour() throws Exception {
        host.start();
        PackageInfo dialer = new PackageInfo();
        dialer.packageName = "com.android.dialer";
        shadowOf(host.app.getPackageManager()).installPackage(dialer);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits up to 30000 ms for a first watch sync, since the commands checked below are read
        // from the host's watch.
        assertTrue(host.runUntil(() -> host.syncs > 0, 30000));
        LunarNotificationListenerService listener = started(LunarNotificationListenerService.class);
        // With a condition that is never true, runUntil just runs the host for the full 100 ms;
        // its false result is ignored.
        host.runUntil(() -> false, 100);
        // Seeds an enabled setting with colour 0x00C853 for the chat package, which the light
        // state must then show.
        ApplicationNotification chat = new ApplicationNotification(new LedLamp("Green", 0x00C853), "com.example.chat");
        chat.setEnabled(true);
        db.addOrUpdate(chat);

        listener.onNotificationPosted(posted("com.example.chat", 0));
        // Waits for command 0x0F to reach the watch, then checks that the watch's light state
        // holds the chat colour.
        assertTrue(host.runUntil(() -> host.watch.commands.contains(0x0F), 5000));
        assertEquals(0x00C853, (int) host.watch.state.get("light"));

        Thread.sleep(2100); // past the listener's two-second window, which runs on the wall clock
        // The unknown package gets a stored but disabled setting and sends nothing, and the
        // ongoing notification from the enabled chat app sends nothing either, so 0x0F is still
        // counted once.
        listener.onNotificationPosted(posted("com.example.new", 0));
        listener.onNotificationPosted(posted("com.example.chat", Notification.FLAG_ONGOING_EVENT));
        host.runUntil(() -> false, 1000);
        assertEquals(1, Collections.frequency(host.watch.commands, 0x0F));
        ApplicationNotificationDatabaseHelper apps = new ApplicationNotificationDatabaseHelper(host.app);
        assertEquals("com.example.new", apps.getByApplicationId("com.example.new").getApplicationId());
        assertFalse(apps.getByApplicationId("com.example.new").isEnabled());

        // The dialer row comes from the first-start scan, since the dialer package was installed
        // before the main screen opened.
        ApplicationNotification call = apps.getByApplicationId("com.android.dialer");
        call.setEnabled(true);
        call.setColor(new LedLamp("Red", 0xD50000));
        db.addOrUpdate(call);
        // Putting the shadowed phone into the ringing state must send a second 0x0F carrying the
        // dialer's red.
        shadowOf((TelephonyManager) listener.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "+3120");
        assertTrue(host.runUntil(() -> Collections.frequency(host.watch.commands, 0x0F) == 2, 5000));
        assertEquals(0xD50000, (int) host.watch.state.get("light"));

        // none while the watch's firmware is being updated
        Thread.sleep(2100);
        // Starts a firmware update through the OTA controller; the chat notification posted after
        // it, outside the two-second window, must not add a third 0x0F.
        host.app.getOtaController().performDFUOnFile();
        listener.onNotificationPosted(posted("com.example.chat", 0));
        host.runUntil(() -> false, 1000);
        assertEquals(2, Collections.frequency(host.watch.commands, 0x0F));
    }

    @Test
    public void aNewPlaceFetchesItsForecastAndOnlyAClearDayIsNotified() throws Exception {
        host.start();
        // cloudy over Amsterdam, whose forecast the main screen's solar page fetches
        host.servers.skies.put("52.37,4.90", "cloudy");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A non-zero stored latitude shows that the main screen's fetch finished and stored its
        // place.
        assertTrue(host.runUntil(() -> Preferences.getLastKnownWeatherLatitude(host.app) != 0, 10000));
        // The weather service the app started is created before any fix is given.
        started(WeatherService.class);
        // places where it is noon now, each a day after the last forecast: a cloudy one, then a clear one
        double longitude = ((12 - System.currentTimeMillis() / 3600000.0 % 24) * 15 + 540) % 360 - 180;
        // Only latitude 10 gets a cloudy sky at that longitude; latitude 12.5 is left
        // unregistered, and the loop expects notification 1001 for it alone.
        host.servers.skies.put(String.format(Locale.US, "%.2f,%.2f", 10.0, longitude), "cloudy");
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (double latitude : new double[]{10, 12.5}) {
            Calendar dayBefore = Calendar.getInstance();
            dayBefore.add(Calendar.DAY_OF_YEAR, -1);
            // Dating the last sync a day back makes the stored forecast old when the next fix
            // arrives.
            Preferences.setLastSyncedWeather(host.app, dayBefore);
            host.idle(600000); // the app takes a fix at most every ten minutes
            host.fix(latitude, longitude);
            // Preferences hold the latitude as a float, so the loop value is cast before
            // comparing; 10 and 12.5 both convert exactly.
            assertTrue(host.runUntil(() -> Preferences.getLastKnownWeatherLatitude(host.app) == (float) latitude, 10000));
            // Gives the fetched forecast half a second to post, or not post, its notification.
            host.runUntil(() -> false, 500);
            // True only on the 12.5 pass: the cloudy place must post no notification 1001 and the
            // unregistered place must post one.
            assertEquals(latitude == 12.5, shadowOf(notifications).getNotification(1001) != null);
        }
        // The notification left under id 1001 must carry the clear-day title.
        assertEquals(host.app.getString(R.string.weather_clear_day_title), shadowOf(shadowOf(notifications).getNotification(1001)).getContentTitle());
        assertEquals(48, db.getAll(HourlyForecast.class).size());
    }

    @Test
    public void aSavedBedtimeRemindsWeeklyOnItsDaysUntilDeleted() throws Exception {
        host.start();
        EditBedtimeActivity edit = Robolectric.buildActivity(EditBedtimeActivity.class).setup().get();
        ((TimePicker) edit.findViewById(R.id.edit_bedtime_sleep_picker)).setCurrentHour(22);
        ((TimePicker) edit.findViewById(R.id.edit_bedtime_wake_picker)).setCurrentHour(7);
        // Child i of the days row shows up as Calendar.DAY_OF_WEEK i + 1 in the alarms below, so
        // children 1 and 3 give days 2 and 4.
        ViewGroup days = edit.findViewById(R.id.edit_bedtime_days);
        ((CheckBox) days.getChildAt(1)).setChecked(true);
        ((CheckBox) days.getChildAt(3)).setChecked(true);
        // Saving must schedule, for each checked day, one alarm at the sleep hour and one at the
        // wake hour.
        edit.findViewById(R.id.edit_bedtime_save_bt).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        Set<String> when = new HashSet<>();
        ShadowAlarmManager.ScheduledAlarm wake = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Keeps a 7 o'clock alarm to fire later; of the two such alarms, whichever comes last
            // in the list is used.
            if (at.get(Calendar.HOUR_OF_DAY) == 7) wake = alarm;
            // Each alarm becomes "day hour repeat-days"; e.g. a Monday (DAY_OF_WEEK 2) trigger at
            // 22:00 repeating every 7 × INTERVAL_DAY gives "2 22 7".
            when.add(at.get(Calendar.DAY_OF_WEEK) + " " + at.get(Calendar.HOUR_OF_DAY) + " " + alarm.getIntervalMs() / AlarmManager.INTERVAL_DAY);
        }
        assertEquals(new HashSet<>(Arrays.asList("2 7 7", "2 22 7", "4 7 7", "4 22 7")), when);
        // One stored ScheduledAlarmNotify row per scheduled alarm.
        assertEquals(4, db.getAll(ScheduledAlarmNotify.class).size());

        // Firing the wake alarm must post a notification whose text is the wake text.
        alarms.fireAlarm(wake);
        host.runUntil(() -> false, 100);
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(host.app.getString(R.string.notification_wake_text), shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        BedtimeModel bedtime = db.getAll(BedtimeModel.class).get(0);
        // The editor opens on the saved bedtime passed under the bundle key; deleting it must
        // cancel all four alarms and remove their rows.
        Intent open = new Intent(host.app, EditBedtimeActivity.class).putExtra(host.app.getString(R.string.bundle_bedtime_bundle_key), bedtime);
        Robolectric.buildActivity(EditBedtimeActivity.class, open).setup().get().findViewById(R.id.edit_bedtime_delete_bt).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(db.getAll(ScheduledAlarmNotify.class).isEmpty());
    }

    /**
     * Saves a bedtime with one checked day and both pickers left untouched.
     */
    private void saveBedtime(int day) {
        EditBedtimeActivity edit = Robolectric.buildActivity(EditBedtimeActivity.class).setup().get();
        ((CheckBox) ((ViewGroup) edit.findViewById(R.id.edit_bedtime_days)).getChildAt(day)).setChecked(true);
        edit.findViewById(R.id.edit_bedtime_save_bt).performClick();
    }

    @Test
    public void aNewBedtimeAfterADeleteKeepsTheOtherBedtimesReminders() throws Exception {
        host.start();
        saveBedtime(1);
        saveBedtime(3);
        Intent open = new Intent(host.app, EditBedtimeActivity.class).putExtra(host.app.getString(R.string.bundle_bedtime_bundle_key), db.getAll(BedtimeModel.class).get(0));
        // Deletes the first of the two saved bedtimes.
        Robolectric.buildActivity(EditBedtimeActivity.class, open).setup().get().findViewById(R.id.edit_bedtime_delete_bt).performClick();
        saveBedtime(5);
        // Two one-day bedtimes remain, and the previous test shows two alarms per day, so four
        // means neither the delete nor the new save removed the surviving bedtime's alarms.
        assertEquals(4, shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }
}
