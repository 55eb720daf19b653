/*
 * Tests the app's jobs over a link to host.watch: full and small syncs, alarms, battery, key
 * presses, settings, and notices sent by the watch. Before each test, a logged-in user "u1" is
 * stored, the host is started as paired, the watch address is saved, and Events begins recording.
 * Most tests call host.connect() first, then issue SyncController calls or watch-side actions, and
 * run host.idle before they check. Results are read from the database helpers, Preferences,
 * Android shadows and host.watch.state.
 */
package com.zenderel.lunar.ble;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.zenderel.lunar.R;
import com.zenderel.lunar.ble.model.goal.NumberOfStepsGoal;
import com.zenderel.lunar.event.BatteryTestEvent;
import com.zenderel.lunar.event.bluetooth.BatteryEvent;
import com.zenderel.lunar.event.bluetooth.FindWatchEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.bluetooth.RequestResponseEvent;
import com.zenderel.lunar.event.bluetooth.SmallSyncEvent;
import com.zenderel.lunar.host.AppHost;
import com.zenderel.lunar.host.StandInWatch;
import com.zenderel.lunar.sunrisesunset.SunriseSunset;
import com.zenderel.lunar.sunrisesunset.SunriseSunsetManager;
import com.zenderel.lunar.util.Preferences;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.User;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WatchJobsTest {

    private AppHost host;
    private Events events;

    @Before
    public void loggedInUser() throws Exception {
        // The user is stored before the host starts, so the synced data is filed under uid "u1".
        host = new AppHost();
        User user = new User();
        user.setUid("u1");
        user.setIsLogin(true);
        new CommonDatabaseHelper().addOrUpdate(user);
        host.start(true);
        Preferences.saveAddress(host.app, StandInWatch.ADDRESS);
        // Created after start, so it misses anything posted while the host was starting.
        events = new Events();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * Fills one day on the watch at index 8 and index 17 of the step counts. The light sleep and
     * solar values grow with daysAgo, so each day's stored results can be told apart.
     */
    private StandInWatch.Day day(int daysAgo, int morningSteps, int eveningSteps) {
        StandInWatch.Day day = host.watch.record(LocalDate.now().minusDays(daysAgo));
        day.steps[8] = morningSteps;
        day.steps[17] = eveningSteps;
        day.light[1] = 40 + daysAgo;
        day.deep[2] = 50;
        day.wake[3] = 10;
        day.solar[12] = 45 + daysAgo;
        return day;
    }

    @Test
    public void fullSyncStoresEveryDayTheWatchHolds() throws Exception {
        for (int daysAgo = 0; daysAgo < 3; daysAgo++) {
            day(daysAgo, 1200 + daysAgo, 3500);
        }
        host.connect();
        for (int daysAgo = 0; daysAgo < 3; daysAgo++) {
            Date date = LocalDate.now().minusDays(daysAgo).toDate();
            Steps steps = new StepsDatabaseHelper(host.app).get("u1", date);
            // Steps are the sum of both entries: 1200 + d + 3500, which is 4700 + d.
            assertEquals(4700 + daysAgo, steps.getSteps());
            // Distance is the steps times 7/10 with integer division, taken per entry. For d = 1:
            // 1201 * 7 / 10 = 840, plus 3500 * 7 / 10 = 2450, gives 3290.
            assertEquals((1200 + daysAgo) * 7 / 10 + 2450, steps.getDistance());
            // Total sleep is light plus deep, (40 + d) + 50; the 10 minutes awake are not counted.
            assertEquals(90 + daysAgo, new SleepDatabaseHelper(host.app).get("u1", date).getTotalSleepTime());
            assertEquals(45 + daysAgo, new SolarDatabaseHelper(host.app).get("u1", date).getTotalHarvestingTime());
        }
        assertEquals(OnSyncEvent.SYNC_EVENT.STARTED, events.of(OnSyncEvent.class).get(0).getStatus());
        assertEquals(OnSyncEvent.SYNC_EVENT.STOPPED, events.of(OnSyncEvent.class).get(events.of(OnSyncEvent.class).size() - 1).getStatus());
        // six minutes on, the timer reads today alone, not every day again
        Preferences.setLastSyncedTime(host.app, System.currentTimeMillis() - 6 * 60 * 1000);
        int reads = Collections.frequency(host.watch.commands, 0x25);
        host.tick();
        // The tick adds exactly one 0x25 command, and the last sync event is TODAY_SYNC_STOPPED
        // rather than another full sync.
        assertEquals(reads + 1, Collections.frequency(host.watch.commands, 0x25));
        assertEquals(OnSyncEvent.SYNC_EVENT.TODAY_SYNC_STOPPED, events.of(OnSyncEvent.class).get(events.of(OnSyncEvent.class).size() - 1).getStatus());
    }

    @Test
    public void smallSyncGivesTodaysStepsAndSolarTime() throws Exception {
        day(0, 2500, 0);
        // A pvAdc of 200 makes the small sync report charging.
        host.watch.state.put("pvAdc", 200);
        host.connect();
        host.tick();
        SmallSyncEvent small = events.of(SmallSyncEvent.class).get(events.of(SmallSyncEvent.class).size() - 1);
        assertEquals(2500, small.getData().getSteps());
        // 45 is the solar value that day(0) writes.
        assertEquals(45, small.getData().getHarvestingTime());
        assertTrue(small.charging());
        // The small sync is also cached in Preferences.
        assertEquals(2500, Preferences.getSmallSyncCache(host.app).getSteps());
    }

    @Test
    public void alarmsReachTheWatchAndAreAcknowledged() throws Exception {
        host.connect();
        // the handshake's answers, the preset alarms' among them, are not counted
        events.all.clear();
        // Bedtime alarm slot 14 with day byte 3 arrives as day 2, and slot 9 with day byte 5 as
        // day 0; the asserts fix this mapping.
        Alarm bedtime = new Alarm(22, 45, (byte) 3, "", (byte) 14);
        bedtime.setEnable(true);
        host.app.getSyncController().setAlarm(bedtime);
        host.app.getSyncController().setAlarm(new Alarm(7, 0, (byte) 5, "", (byte) 9));
        host.idle(100);
        assertArrayEquals(new int[]{22, 45, 2}, host.watch.alarms.get(14));
        assertArrayEquals(new int[]{7, 0, 0}, host.watch.alarms.get(9));
        // One response for each of the two setAlarm calls, counted only because the list was
        // cleared after the handshake.
        assertEquals(2, events.of(RequestResponseEvent.class).size());
        assertTrue(events.of(RequestResponseEvent.class).get(0).isSuccess());

        // The reset clears every slot on the watch, the bedtime slot included.
        host.app.getSyncController().resetAllAlarms();
        host.idle(100);
        assertTrue(host.watch.alarms.isEmpty());
    }

    @Test
    public void batteryLevel() throws Exception {
        host.watch.state.put("capacity", 64);
        host.connect();
        host.app.getSyncController().getBatteryLevel();
        host.idle(100);
        // The capacity the watch reports is passed on in the event and also saved as the last
        // known battery.
        assertEquals(64, events.of(BatteryEvent.class).get(0).getBattery().getBatteryCapacity());
        assertEquals(64, Preferences.getLastKnownBattery(host.app));
    }

    @Test
    public void watchKeyFindsThePhoneOrPlaysMusic() throws Exception {
        host.connect();
        // With the default hot key, a press starts the vibration pattern and the ringing player,
        // and the app answers the watch with 0xF1.
        host.watch.pressKey();
        host.idle(100);
        assertArrayEquals(new long[]{1, 500, 300, 500}, shadowOf((Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        assertTrue(host.player.isPlaying());
        assertTrue(host.watch.commands.contains(0xF1));
        // a second press replaces the bell, releasing the first
        MediaPlayer first = host.player;
        host.watch.pressKey();
        host.idle(100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // Hot key 1 with music playing makes the press send a media pause key instead of ringing.
        Preferences.setHotKey(host.app, 1);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        host.watch.pressKey();
        host.idle(100);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
    }

    @Test
    public void settingsReachTheWatch() throws Exception {
        // The stored location is used for the sunrise and sunset sent during the handshake.
        Preferences.setLastKnownLatitude(host.app, 52.37f);
        Preferences.setLastKnownLongitude(host.app, 4.9f);
        host.connect();
        SunriseSunset expected = new SunriseSunsetManager(host.app).getSunriseSunset(52.37f, 4.9f, "");
        // The watch takes times as minutes after midnight, so a sunrise at 6:30 is sent as 390.
        assertEquals(expected.getSunrise().get(Calendar.HOUR_OF_DAY) * 60 + expected.getSunrise().get(Calendar.MINUTE), (int) host.watch.state.get("sunrise"));
        assertEquals(expected.getSunset().get(Calendar.HOUR_OF_DAY) * 60 + expected.getSunset().get(Calendar.MINUTE), (int) host.watch.state.get("sunset"));
        // The sunrise and sunset sync is stamped with today, which lets the app skip it for the
        // rest of the day.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), Preferences.getLastSyncedSunriseSunset(host.app).get(Calendar.DAY_OF_YEAR));

        WorldClockDatabaseHelper cities = new WorldClockDatabaseHelper(host.app);
        // Loads the city list so that Tokyo can be looked up by name.
        cities.initAllCity();
        Preferences.setPreferredDigitalTime(host.app, false);
        Preferences.setHomeTimeZoneId(host.app, cities.get("Tokyo").getId());
        host.app.getSyncController().syncWorldTime();
        host.app.getSyncController().findDevice();
        host.app.getSyncController().setGoal(new NumberOfStepsGoal(12000));
        host.app.getSyncController().setRaiseToWake(1);
        host.app.getSyncController().setChargingNotification((byte) 2, true);
        host.app.getSyncController().setBleConnectTimeout(15);
        host.idle(100);
        int local = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        // Tokyo is UTC+9, 540 minutes; the phone's own offset is subtracted and the result wrapped
        // into 0 to 1439.
        assertEquals((540 - local + 1440) % 1440, (int) host.watch.state.get("worldTimeOffset"));
        assertTrue(events.of(FindWatchEvent.class).get(0).isSuccess());
        // Each call sets its own key in host.watch.state. true is sent as 1, and
        // setChargingNotification sends its type and flag separately.
        assertEquals(Arrays.asList(1, 12000, 1, 2, 1, 15), Arrays.asList(host.watch.state.get("found"), host.watch.state.get("goal"),
                host.watch.state.get("raiseToWake"), host.watch.state.get("chargingType"), host.watch.state.get("chargingNotify"),
                host.watch.state.get("connectTimeout")));
    }

    @Test
    public void watchNoticesReachThePhone() throws Exception {
        // The ADC values set here come back unchanged in the test event, along with the capacity
        // the app derives from them.
        host.watch.state.put("batteryAdc", 3900);
        host.watch.state.put("pvAdc", 210);
        host.connect();
        host.watch.batteryLow();
        host.watch.adcTest();
        // The first byte and the three letters must be stored at the start of the first
        // application entry; copyOf allows a longer stored array.
        host.watch.newApplication(new byte[]{7, 'm', 'a', 'p'});
        host.idle(100);
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(host.app.getString(R.string.battery_low_notification_title),
                shadowOf(shadowOf(notifications).getNotification(2001)).getContentTitle());
        BatteryTestEvent test = events.of(BatteryTestEvent.class).get(0);
        assertEquals(Arrays.asList(210, 3900, 80), Arrays.asList(test.getPvAdc(), test.getBatteryAdc(), test.getBatteryCapacity()));
        assertArrayEquals(new byte[]{7, 'm', 'a', 'p'}, Arrays.copyOf(host.watch.applications.get(0), 4));
    }
}
