package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenderel.models.R;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.utils.Utils;

import org.joda.time.DateTime;

/**
 * Field names for queries come from string resources, so they must match the field names of the
 * Sleep model or every query will find nothing.
 */
public class SleepDatabaseHelper {

    private String userIdString;
    private String dateString;
    private String syncedString;

    public SleepDatabaseHelper(Context context) {
        userIdString = context.getString(R.string.uid);
        dateString = context.getString(R.string.date);
        syncedString = context.getString(R.string.synced_with_cloud);
    }

    /**
     * Removes sleep object from database
     *
     * @param userId
     * @param date
     */
    public void remove(String userId, final Date date) {
        // The Realm is closed when this block exits, so the lookup and the delete both have to
        // happen inside it. Any exception, including one from the delete, is printed and
        // swallowed, and the caller gets no signal.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Sleep sleep = realm.where(Sleep.class)
                    .equalTo(userIdString, userId)
                    .equalTo(dateString, date.getTime())
                    .findFirst();
            // Realm only allows deletes inside a write transaction. That is why the delete runs in
            // executeTransaction and not directly on the queried object.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    sleep.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the first sleep object of the user from database
     *
     * @return
     */
    public Sleep get(String userId) {
        // The result is copied out of Realm because a managed object becomes invalid once the try
        // block closes the instance. A user with no stored sleep gets a fresh Sleep, never null.
        try (Realm realm = Realm.getDefaultInstance()) {
            Sleep sleep = realm.where(Sleep.class)
                    .equalTo(userIdString, userId)
                    .findFirst();
            if (sleep != null) {
                return realm.copyFromRealm(sleep);
            } else {
                return new Sleep();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Sleep();
    }

    /**
     * Get specific sleep object from database
     *
     * @param date
     * @return
     */
    public Sleep get(String userId, Date date) {
        // The date is matched exactly in milliseconds, so a date that is not the same instant as
        // the stored one finds nothing. In that case, and on any error, a new empty Sleep is
        // returned, never null.
        try (Realm realm = Realm.getDefaultInstance()) {
            Sleep sleep = realm.where(Sleep.class)
                    .equalTo(userIdString, userId)
                    .equalTo(dateString, date.getTime())
                    .findFirst();
            if (sleep != null) {
                return realm.copyFromRealm(sleep);
            } else {
                return new Sleep();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Sleep();
    }

    /**
     * Get a list sleep objects from database, making sure the returned list have each day regardless.  A null checker
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Sleep> getMoreDaySleep(String userId, Date startDate, Date endDate) {
        // Both bounds are moved to the start of the day so the per-day lookups match stored dates
        // exactly. A range from Monday 00:00 to Wednesday 15:30 yields three entries.
        startDate = new DateTime(startDate).withTimeAtStartOfDay().toDate();
        endDate = new DateTime(endDate).withTimeAtStartOfDay().toDate();
        try (Realm realm = Realm.getDefaultInstance()) {
            //For every day between startDate and endDate, use the stored object or create a default one with that day's start time
            //Managed realm objects are copied so they can be edited
            long startTime = startDate.getTime();
            long endTime = endDate.getTime();
            // 86,400,000 ms fits in an int, so this multiplication does not overflow before it
            // widens to long.
            long day = 24 * 60 * 60 * 1000;
            List<Sleep> sleeps = new ArrayList<>();
            // Both ends are inclusive. If the start is after the end, the list is empty.
            while (startTime <= endTime) {
                Sleep sleep = realm.where(Sleep.class).equalTo(userIdString, userId).equalTo(dateString, startTime).findFirst();
                if (sleep == null) {
                    sleep = new Sleep(startTime);
                    sleep.setStart(startTime);
                    sleep.setDate(startTime);
                }
                // Stored objects are copied out so they stay usable after the Realm closes.
                // Objects created here are unmanaged already and are added as they are.
                if (sleep.isManaged()) {
                    sleep = realm.copyFromRealm(sleep);
                }
                sleeps.add(sleep);
                // A day has 23 or 25 hours where daylight saving time starts or ends, so the next
                // key is the start of the day that a day and a half later falls in.
                startTime = new DateTime(startTime + day + day / 2).withTimeAtStartOfDay().getMillis();
            }
            return sleeps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * returns all the sleep saved on the device
     *
     * @return
     */
    public List<Sleep> getAll(String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(Sleep.class).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * returns all the sleep saved on the device that were not synced to the cloud
     *
     * @return
     */
    public List<Sleep> getAllNotSynced(String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(Sleep.class).equalTo(syncedString, false).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Get the sleep of the given day together with the sleep of the day before
     *
     * @param date
     * @return
     */
    public Sleep[] getDailySleep(String userId, Date date) {

        //Look up the sleep data for the given day and the day before
        date = new DateTime(date).withTimeAtStartOfDay().toDate();
        // The date is already the start of its day, so this is the start of the previous day, as
        // the lookup key expects.
        Date yesterdayDate = new DateTime(date).minusDays(1).toDate();
        Sleep todaysSleep = get(userId, date);
        Sleep yesterdaysSleep = get(userId, yesterdayDate);
        //An empty date means there is no stored sleep for the day before
        if (yesterdaysSleep.getDate() == 0) {
            // The array is ordered with today first and yesterday second when both exist.
            return new Sleep[]{todaysSleep};
        }
        Sleep[] merged = new Sleep[]{};
        if (yesterdaysSleep != null && todaysSleep != null) {
            merged = new Sleep[]{todaysSleep, yesterdaysSleep};
        }
        if (todaysSleep != null && yesterdaysSleep == null) {
            merged = new Sleep[]{todaysSleep};
        }
        if (yesterdaysSleep != null && todaysSleep == null) {
            merged = new Sleep[]{yesterdaysSleep};
        }
        if (todaysSleep == null && yesterdaysSleep == null) {
            Sleep sleep = new Sleep(date.getTime());
            sleep.setDate(Utils.getDayStartTime(date).getTime());
            merged = new Sleep[]{sleep};
        }
        return merged;
    }
}
