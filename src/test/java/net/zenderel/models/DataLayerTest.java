/*
 * Robolectric tests of the Realm helpers in the models package, run under a plain Application so
 * none of the app's startup code runs. emptyStore() clears each stored type before every test, so
 * counts and get(0) lookups see only rows that the test itself added. Most tests write through the
 * generic CommonDatabaseHelper and read back through a type-specific helper, checking day lookups,
 * date ranges, unsynced lists, the logged-in user, alarms, world-clock cities, goals and
 * notification settings. Two tests change the default time zone and restore it in a finally block.
 */
package net.zenderel.models;

import android.content.Context;

import net.zenderel.models.helper.AlarmDatabaseHelper;
import net.zenderel.models.helper.ApplicationNotificationDatabaseHelper;
import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.LocalNotificationDatabaseHelper;
import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.SleepGoalDatabaseHelper;
import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.SolarGoalDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.StepsGoalDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.ApplicationNotification;
import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.City;
import net.zenderel.models.model.LedLamp;
import net.zenderel.models.model.LocalNotificationType;
import net.zenderel.models.model.ScheduledAlarmNotify;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.Steps;
import net.zenderel.models.model.StepsGoal;
import net.zenderel.models.model.User;
import net.zenderel.models.utils.Utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {
    /**
     * 86,400,000 ms, used to step back whole days; the summer-time test shows that a calendar day
     * is not always this long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Generic add, update, remove and getAll helper, shared by all the tests.
     */
    private final CommonDatabaseHelper common = new CommonDatabaseHelper();

    @Before
    public void emptyStore() {
        // try-with-resources closes the Realm instance after the deletes.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Class<? extends RealmObject> c : new Class[]{Steps.class, Sleep.class, Solar.class, User.class,
                    Alarm.class, BedtimeModel.class, StepsGoal.class, SleepGoal.class, SolarGoal.class,
                    ApplicationNotification.class, LedLamp.class, ScheduledAlarmNotify.class, City.class}) {
                realm.delete(c);
            }
        }
    }

    @Test
    public void daysOfStepsSleepAndSolar() {
        StepsDatabaseHelper steps = new StepsDatabaseHelper(context);
        SleepDatabaseHelper sleep = new SleepDatabaseHelper(context);
        SolarDatabaseHelper solar = new SolarDatabaseHelper(context);
        Date today = Utils.getDayStartTime(new Date());
        Date yesterday = new Date(today.getTime() - DAY);

        // For a day with no row, the helper returns an unmanaged Steps with zero steps and its
        // date set to the day start, never null.
        Steps missing = steps.get("u1", today);
        assertFalse(missing.isManaged());
        assertEquals(0, missing.getSteps());
        assertEquals(today.getTime(), missing.getDate());

        // The returned object is filled in and saved, so a day row can be created without setting
        // uid and date by hand.
        Steps day = steps.get("u1", today);
        day.setSteps(4321);
        common.addOrUpdate(day);
        Sleep night = sleep.get("u1", today);
        // Unlike steps, sleep and solar rows get their uid and date set explicitly before saving.
        night.setUid("u1");
        night.setDate(today.getTime());
        night.setTotalSleepTime(420);
        common.addOrUpdate(night);
        Solar sun = solar.get("u1", today);
        sun.setUid("u1");
        sun.setDate(today.getTime());
        sun.setTotalHarvestingTime(95);
        common.addOrUpdate(sun);
        // This row for yesterday is marked synced, so it must be left out of getAllNotSynced
        // below.
        Steps synced = steps.get("u1", yesterday);
        synced.setSteps(10);
        synced.setSynced(true);
        common.addOrUpdate(synced);

        assertEquals(4321, steps.get("u1", today).getSteps());
        assertEquals(0, steps.get("u2", today).getSteps());
        assertEquals(420, sleep.get("u1", today).getTotalSleepTime());
        assertEquals(95, solar.get("u1", today).getTotalHarvestingTime());

        // A range from two days before today up to today gives three entries: index 0 is the empty
        // day, 1 is yesterday (10) and 2 is today (4321).
        List<Steps> range = steps.getMoreDaySteps("u1", new Date(today.getTime() - 2 * DAY), today);
        assertEquals(3, range.size());
        assertEquals(10, range.get(1).getSteps());
        assertEquals(4321, range.get(2).getSteps());

        List<Steps> notSynced = steps.getAllNotSynced("u1");
        assertEquals(1, notSynced.size());
        assertEquals(4321, notSynced.get(0).getSteps());
        assertEquals(1, sleep.getAllNotSynced("u1").size());
        assertEquals(1, solar.getAllNotSynced("u1").size());
    }

    @Test
    public void dayRangesAcrossTheStartOfSummerTime() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // The java.util and Joda defaults are switched together so both time APIs agree on where
        // local midnight falls.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Amsterdam"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Amsterdam"));
        try {
            // 31 March 2024 has 23 hours there; the row of 1 April is the third day of the range.
            Date first = new DateTime(2024, 3, 30, 12, 0).toDate();
            Date third = new DateTime(2024, 4, 1, 0, 0).toDate();
            Steps steps = new StepsDatabaseHelper(context).get("u1", third);
            steps.setSteps(500);
            common.addOrUpdate(steps);
            Sleep sleep = new Sleep(third.getTime());
            sleep.setUid("u1");
            sleep.setDate(third.getTime());
            sleep.setTotalSleepTime(400);
            common.addOrUpdate(sleep);
            // Sleep is built from a millisecond time and Solar from a Date, and both still get uid
            // and date set explicitly.
            Solar solar = new Solar(third);
            solar.setUid("u1");
            solar.setDate(third.getTime());
            solar.setTotalHarvestingTime(60);
            common.addOrUpdate(solar);

            // Index 2 must be 1 April even though the range starts at noon and one day in it is
            // short, so each helper has to count calendar days.
            assertEquals(500, new StepsDatabaseHelper(context).getMoreDaySteps("u1", first, third).get(2).getSteps());
            assertEquals(400, new SleepDatabaseHelper(context).getMoreDaySleep("u1", first, third).get(2).getTotalSleepTime());
            assertEquals(60, new SolarDatabaseHelper(context).getMoreDaySolar("u1", first, third).get(2).getTotalHarvestingTime());
        } finally {
            java.util.TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    @Test
    public void removeTakesACopyFromAGetter() {
        // Expects an object returned by getAll to be accepted by remove and its stored row
        // deleted.
        common.add(new Alarm(7, 30, (byte) 2, "work", (byte) 3));
        common.remove(common.getAll(Alarm.class).get(0));
        assertTrue(common.getAll(Alarm.class).isEmpty());
    }

    @Test
    public void loggedInUser() {
        UserDatabaseHelper users = new UserDatabaseHelper(context);
        // With nobody logged in, getLoginUser returns a placeholder whose uid is "-1" rather than
        // null.
        assertEquals("-1", users.getLoginUser().getUid());

        User user = new User();
        user.setUid("42");
        user.setFirstName("Ada");
        user.setIsLogin(true);
        common.addOrUpdate(user);
        assertEquals("Ada", users.getLoginUser().getFirstName());

        // After the logged-in user is removed, the placeholder comes back.
        users.remove("42");
        assertEquals("-1", users.getLoginUser().getUid());
    }

    @Test
    public void alarmsAndBedtimes() {
        AlarmDatabaseHelper alarms = new AlarmDatabaseHelper(context);
        Alarm alarm = new Alarm(7, 30, (byte) 2, "work", (byte) 3);
        common.add(alarm);
        alarm.setHour(8);
        // addOrUpdate after add must replace the same row, found again by id with the new hour.
        common.addOrUpdate(alarm);
        assertEquals(8, alarms.get(alarm.getId()).getHour());
        // The alarm was created with 3 as its last constructor argument and is expected to be
        // found by getAlarmByNumber(3).
        assertEquals("work", alarms.getAlarmByNumber(3).getLabel());

        BedtimeModel bedtime = new BedtimeModel("night", 480, new byte[]{4, 5}, 23, 0, 7, 0, new byte[]{1, 2}, true);
        common.add(bedtime);
        bedtime.setName("weekdays");
        common.addOrUpdate(bedtime);
        assertEquals("weekdays", common.getAll(BedtimeModel.class).get(0).getName());

        // Both rows are removed through the unmanaged objects still held by the test, so removal
        // goes by id.
        common.removeById(alarm);
        common.removeById(bedtime);
        assertTrue(common.getAll(Alarm.class).isEmpty());
        assertTrue(common.getAll(BedtimeModel.class).isEmpty());
    }

    @Test
    public void worldClock() {
        WorldClockDatabaseHelper cities = new WorldClockDatabaseHelper(context);
        // Populates the city table, which the test starts without because emptyStore deletes City
        // rows.
        cities.initAllCity();
        List<City> all = cities.getAll();
        assertTrue(all.size() > 1);
        for (City city : all) {
            // The city name is the assertion message, so a failure says which city lacks a time
            // zone.
            assertNotNull(city.getName(), city.getTimezoneRef());
        }
        City london = cities.get(cities.get("London").getId());
        // London and Sydney change their offsets during the year, so the expected value is
        // computed for the current moment; Tokyo is fixed at 540 minutes.
        assertEquals(offsetNow("Europe/London"), london.getTimezoneRef().getOffsetWithDst());
        assertEquals(offsetNow("Australia/Sydney"), cities.get("Sydney").getTimezoneRef().getOffsetWithDst());
        assertEquals(540, cities.get("Tokyo").getTimezoneRef().getOffsetWithDst());
    }

    @Test
    public void cityNameThatMatchesNothing() {
        WorldClockDatabaseHelper cities = new WorldClockDatabaseHelper(context);
        cities.initAllCity();
        // A name with no match gives null from both get and closeTo rather than a nearby city.
        assertNull(cities.get("Atlantis"));
        assertNull(cities.closeTo("Atlantis"));
    }

    private static int offsetNow(String zone) {
        // Offset in minutes for the current moment, for example 3,600,000 ms becomes 60.
        return java.util.TimeZone.getTimeZone(zone).getOffset(System.currentTimeMillis()) / 60000;
    }

    @Test
    public void goals() {
        StepsGoal stepsGoal = new StepsGoal("walk", true, 8000);
        common.add(stepsGoal);
        assertEquals(8000, new StepsGoalDatabaseHelper(context).get(stepsGoal.getId()).getSteps());

        // The default sleep and solar goals are expected to come as exactly two rows each.
        new SleepGoalDatabaseHelper(context).setDefaultSleepGoals();
        new SolarGoalDatabaseHelper(context).setDefaultSolarGoals();
        List<SleepGoal> sleepGoals = common.getAll(SleepGoal.class);
        List<SolarGoal> solarGoals = common.getAll(SolarGoal.class);
        assertEquals(2, sleepGoals.size());
        assertEquals(2, solarGoals.size());
        SleepGoal sleepGoal = new SleepGoalDatabaseHelper(context).get(sleepGoals.get(1).getId());
        // The second default sleep goal must carry the localised weekdays name from this package's
        // resources.
        assertEquals(context.getString(R.string.sleep_goal_def_weekdays), sleepGoal.getGoalName());
        assertEquals(solarGoals.get(0).getTime(), new SolarGoalDatabaseHelper(context).get(solarGoals.get(0).getId()).getTime());
    }

    @Test
    public void notificationSettings() {
        // The color is an ARGB int: fully opaque blue.
        ApplicationNotification mail = new ApplicationNotification(new LedLamp("blue", 0xFF0000FF), "com.mail");
        mail.setEnabled(true);
        common.add(mail);
        ApplicationNotificationDatabaseHelper apps = new ApplicationNotificationDatabaseHelper(context);
        assertEquals(0xFF0000FF, apps.getByApplicationId("com.mail").getColor().getColor());
        // Lookup is by application id, so an id that was never added is reported as absent.
        assertTrue(apps.contains("com.mail"));
        assertFalse(apps.contains("com.chat"));

        LocalNotificationDatabaseHelper local = new LocalNotificationDatabaseHelper(context);
        // Two rows share type WAKE_ALARM and two share 77, so each filter below expects two.
        common.add(new ScheduledAlarmNotify(1, 2, "Wake", "up", 77, LocalNotificationType.WAKE_ALARM));
        common.add(new ScheduledAlarmNotify(2, 2, "Sleep", "now", 77, LocalNotificationType.SLEEP_ALARM));
        common.add(new ScheduledAlarmNotify(3, 3, "Wake", "up", 78, LocalNotificationType.WAKE_ALARM));
        assertEquals(2, local.getNotification(LocalNotificationType.WAKE_ALARM).size());
        assertEquals(2, local.getNotification(77).size());
        // Deleting by 77 removes both rows that carry it, leaving only the third wake alarm.
        local.deleteNotification(77);
        assertTrue(local.getNotification(77).isEmpty());
        assertEquals(1, local.getNotification(LocalNotificationType.WAKE_ALARM).size());
    }
}
