package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenderel.models.R;
import net.zenderel.models.model.Solar;
import net.zenderel.models.utils.Utils;

public class SolarDatabaseHelper {

    private String userIdString;
    private String dateString;
    private String syncedString;

    /**
     * The query field names are taken from resources, so they must match the Solar model's field
     * names.
     */
    public SolarDatabaseHelper(Context context) {
        userIdString = context.getString(R.string.uid);
        dateString = context.getString(R.string.date);
        syncedString = context.getString(R.string.synced_with_cloud);
    }

    /**
     * Get all solar objects of the user from database
     *
     * @return
     */
    public List<Solar> get(String userId) {
        // This returns the same list as getAll. An empty list means no stored solar data or an
        // error.
        return getAll(userId);
    }

    /**
     * Get specific solar object from database
     *
     * @param date
     * @return
     */
    public Solar get(String userId, Date date) {
        // The result is an unmanaged copy, or a new Solar when nothing matches the exact
        // millisecond date. It is never null.
        try (Realm realm = Realm.getDefaultInstance()) {
            Solar solar = realm.where(Solar.class)
                    .equalTo(userIdString, userId)
                    .equalTo(dateString, date.getTime())
                    .findFirst();

            if (solar != null) {
                return realm.copyFromRealm(solar);
            } else {
                return new Solar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Solar();
    }

    /**
     * returns all the solar saved on the device
     *
     * @return
     */
    public List<Solar> getAll(String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(realm.where(Solar.class).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Get a list of Solar objects between start and end date
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Solar> getSolarDatas(String userId, Date startDate, Date endDate) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Both bounds are inclusive and are used exactly as given, with no start-of-day
            // rounding. Entries stored at midnight on a partly covered start day are therefore
            // left out.
            return realm.copyFromRealm(realm.where(Solar.class).equalTo(userIdString, userId).lessThanOrEqualTo(dateString, endDate.getTime()).greaterThanOrEqualTo(dateString, startDate.getTime()).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * returns all the solar saved on the device that were not synced to the cloud
     *
     * @return
     */
    public List<Solar> getAllNotSynced(String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The unsynced rows are copied so the caller can change and upload them after the
            // Realm closes.
            return realm.copyFromRealm(realm.where(Solar.class).equalTo(syncedString, false).equalTo(userIdString, userId).findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Get a list solar objects from database, making sure the returned list have each day regardless.  A null checker
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public List<Solar> getMoreDaySolar(String userId, Date startDate, Date endDate) {
        // Both bounds and every placeholder date go through the same Utils.getDayStartTime call,
        // so the dates of created objects line up with the keys used in the loop.
        startDate = Utils.getDayStartTime(startDate);
        endDate = Utils.getDayStartTime(endDate);
        try (Realm realm = Realm.getDefaultInstance()) {
            //For every day between startDate and endDate, use the stored object or create a default one with that day's start time
            //Managed realm objects are copied so they can be edited
            long startTime = startDate.getTime();
            long endTime = endDate.getTime();
            // 86,400,000 ms, which stays within int range before widening.
            long day = 24 * 60 * 60 * 1000;
            List<Solar> solars = new ArrayList<>();
            // Both ends are inclusive, with one entry per day. If the start is after the end, the
            // result is empty.
            while (startTime <= endTime) {
                Solar solar = realm.where(Solar.class).equalTo(userIdString, userId).equalTo(dateString, startTime).findFirst();
                if (solar == null) {
                    Date startOfDayDate = Utils.getDayStartTime(new Date(startTime));
                    solar = new Solar(startOfDayDate);
                    solar.setCreatedDate(startOfDayDate);
                    solar.setDate(startOfDayDate.getTime());
                }
                // Only stored rows are managed. Copying them detaches them from the closing Realm
                // so they can be edited.
                if (solar.isManaged()) {
                    solar = realm.copyFromRealm(solar);
                }
                solars.add(solar);
                // A day has 23 or 25 hours where daylight saving time starts or ends, so the next
                // key is the start of the day that a day and a half later falls in.
                startTime = Utils.getDayStartTime(new Date(startTime + day + day / 2)).getTime();
            }
            return solars;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
