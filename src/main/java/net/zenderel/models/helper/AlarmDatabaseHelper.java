package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import net.zenderel.models.R;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.BedtimeModel;

/**
 * Helper class, allows to interface with the database
 */
public class AlarmDatabaseHelper {

    private String idString;
    private String alarmNumberString;
    private Context context;

    public AlarmDatabaseHelper(Context context) {
        // Query field names come from string resources, so these must match the model's field
        // names.
        idString = context.getString(R.string.id);
        this.alarmNumberString = context.getString(R.string.alarm_number);
        this.context = context;
    }

    /**
     * Delete {@link Alarm} object from Realm database using method {@link Alarm#getId()}
     *
     * @param alarmId id of the object
     */
    public void delete(final int alarmId) {
        // Each call opens its own Realm, which is closed when the block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Alarm result = realm.where(Alarm.class)
                            .equalTo(idString, alarmId).findFirst();
                    // An unknown id is a no-op.
                    if (result != null) {
                        result.deleteFromRealm();
                    }
                }
            });

        } catch (Exception e) {

            // Errors are only printed, never rethrown. executeTransaction cancels the transaction
            // when execute throws.
            e.printStackTrace();
        }
    }

    /**
     * Get a copy {@link Alarm} object from the Realm database using method {@link  Alarm#getId()}
     * The copy is made with {@link Realm#copyFromRealm}
     *
     * @param alarmId id of the object
     * @return a copy of {@link Alarm} object from Realm database, or a new {@link Alarm} if none is found
     */
    public Alarm get(int alarmId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Alarm result = realm.where(Alarm.class)
                    .equalTo(idString, alarmId).findFirst();
            if (result != null) {
                // The managed object becomes invalid once this Realm closes, so a detached copy is
                // returned.
                return realm.copyFromRealm(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached both when nothing matches and on any error. Callers get a default Alarm either
        // way and cannot tell the two apart.
        return new Alarm();
    }

    /**
     * Delete {@link Alarm} object from Realm database using method {@link Alarm#getId()}
     *
     * @param alarm object
     */
    public void delete(final Alarm alarm) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Alarm result = realm.where(Alarm.class)
                            .equalTo(idString, alarm.getId()).findFirst();
                    if (result != null) {
                        result.deleteFromRealm();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete {@link BedtimeModel} object from Realm database using method {@link BedtimeModel#getId()}
     *
     * @param bedtimeModel object
     */
    public void delete(final BedtimeModel bedtimeModel) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    BedtimeModel result = realm.where(BedtimeModel.class)
                            .equalTo(idString, bedtimeModel.getId()).findFirst();
                    if (result != null) {
                        result.deleteFromRealm();
                    }
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Get a copy of the {@link Alarm} object with the given alarm number
     *
     * @param alarmNumber alarm number
     * @return {@link Alarm} object, or a new {@link Alarm} if none is found
     */
    public Alarm getAlarmByNumber(int alarmNumber) {
        try(Realm realm = Realm.getDefaultInstance()) {
            // If several alarms share a number, only the first match is returned.
            Alarm res = realm.where(Alarm.class)
                    .equalTo(alarmNumberString, alarmNumber).findFirst();
            if (res != null) {
                return realm.copyFromRealm(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Alarm();
    }


    /**
     * Delete all alarms and bedtimes from database
     */
    public void deleteAllAlarms() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Both deletes run in one transaction, so either both tables are cleared or
                    // neither is.
                    realm.delete(Alarm.class);
                    realm.delete(BedtimeModel.class);
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

}
