package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenderel.models.R;
import net.zenderel.models.model.Steps;
import net.zenderel.models.utils.Utils;

/**
 * Helper class to remove and get Steps objects from database.
 */
public class StepsDatabaseHelper {
    private String userIdString, dateString, syncedString;

    /**
     * Query field names come from string resources, so they must match the Steps model's field
     * names.
     */
    public StepsDatabaseHelper(Context context) {
        userIdString = context.getString(R.string.uid);
        dateString = context.getString(R.string.date);
        syncedString = context.getString(R.string.synced_with_cloud);
    }

    /**
     * Deletes the Steps row for this user on the day containing date. Any exception, including no
     * row for that day, is printed and swallowed.
     */
    public void remove(String userId, Date date) {
        // Rows are keyed by day start, so date is rounded down before matching.
        Date day = Utils.getDayStartTime(date);

        try (Realm realm = Realm.getDefaultInstance()) {
            Steps steps = realm.where(Steps.class).equalTo(userIdString, userId).equalTo(dateString, day.getTime()).findFirst();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    steps.deleteFromRealm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get all Steps objects of the given user
     */
    public List<Steps> get(String userId) {
        return getAll(userId);
    }

    /**
     * Find Steps objects using its user id and date
     */
    public Steps get(String userId, Date date) {
        // Never returns null. A missing row or a failure yields a new unsaved Steps for this user
        // and date.
        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Matches date exactly as given, so it must equal the stored value.
                Steps steps = realm.where(Steps.class).equalTo(userIdString, userId).equalTo(dateString, date.getTime()).findFirst();
                Steps copy;

                if (steps == null) {
                    copy = new Steps(date.getTime());
                    copy.setUid(userId);
                    copy.setDate(date.getTime());
                } else {
                    // Detached copy, because the realm closes when this block exits.
                    copy = realm.copyFromRealm(steps);
                }

                return copy;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Steps steps = new Steps(new Date().getTime());
        steps.setUid(userId);
        steps.setDate(date.getTime());

        return steps;
    }

    /**
     * Returns one Steps per day from date1's day to date2's day, both included. Days with no row
     * get an unsaved placeholder. Returns an empty list if date1's day is after date2's or on any
     * failure.
     */
    public List<Steps> getMoreDaySteps(String userId, Date date1, Date date2) {
        date1 = Utils.getDayStartTime(date1);
        date2 = Utils.getDayStartTime(date2);
        try {
            List<Steps> result;

            try (Realm realm = Realm.getDefaultInstance()) {
                result = new ArrayList<>();
                // Steps from day start to day start: a day has 23 or 25 hours where daylight saving
                // time changes, so the next is the start of the day that 129600000 ms (36 h) later
                // falls in. Day starts for the 1st and 3rd give 3 entries.
                for (long date = date1.getTime(); date <= date2.getTime(); date = Utils.getDayStartTime(new Date(date + 129600000)).getTime()) {
                    Steps daySteps = realm.where(Steps.class).equalTo(userIdString, userId).equalTo(dateString, date).findFirst();

                    if (daySteps == null) {
                        Date startDate = Utils.getDayStartTime(new Date(date));
                        daySteps = new Steps(startDate.getTime());
                        // Placeholders get created and date set to the day start and no uid.
                        daySteps.setCreatedDate(startDate.getTime());
                        daySteps.setDate(startDate.getTime());
                    }
                    // Only rows read from the realm are managed. They are copied so they stay
                    // readable after close.
                    if (daySteps.isManaged()) {
                        daySteps = realm.copyFromRealm(daySteps);
                    }
                    result.add(daySteps);
                }

                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Get all Steps objects of the given user
     */
    public List<Steps> getAll(String userId) {
        // Stays empty if the query fails.
        List<Steps> stepsList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            stepsList = realm.copyFromRealm(realm.where(Steps.class).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stepsList;
    }

    /**
     * Get all Steps objects of the given user that were not synced to the cloud.
     */
    public List<Steps> getAllNotSynced(String userId) {
        List<Steps> stepsList = new ArrayList<>();

        try (Realm realm = Realm.getDefaultInstance()) {
            // Only rows whose cloud-sync flag is false.
            stepsList = realm.copyFromRealm(realm.where(Steps.class).equalTo(syncedString, false).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stepsList;
    }
}
