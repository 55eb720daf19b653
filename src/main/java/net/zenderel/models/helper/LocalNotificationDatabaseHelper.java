/*
 * Queries and deletes ScheduledAlarmNotify rows in Realm's default database, filtering either by
 * notification type or by numeric type id. The two query field names are read from string
 * resources when the helper is built, so a Context is needed once and the names are fixed for the
 * helper's lifetime. The reads return detached copies, and the delete runs in one transaction;
 * errors are printed and swallowed.
 */
package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.R;
import net.zenderel.models.model.LocalNotificationType;
import net.zenderel.models.model.ScheduledAlarmNotify;

public class LocalNotificationDatabaseHelper {

    /**
     * Realm field name matched against the enum constant's name().
     */
    private final String notificationTypeString;
    /**
     * Realm field name matched against the integer type id.
     */
    private final String typeIdString;

    public LocalNotificationDatabaseHelper(final Context context) {
        notificationTypeString = context.getString(R.string.type);
        typeIdString = context.getString(R.string.type_id);
    }

    /**
     * Matches on type.name(), so the stored type field must hold the enum constant name as a
     * string. The result is empty on no match or error.
     */
    public List<ScheduledAlarmNotify> getNotification(final LocalNotificationType type){
        List<ScheduledAlarmNotify> scheduledAlarmNotifies = new ArrayList<>();
        try(Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ScheduledAlarmNotify> query = realm.where(ScheduledAlarmNotify.class);
            query.equalTo(notificationTypeString, type.name());
            scheduledAlarmNotifies = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduledAlarmNotifies;
    }

    /**
     * Returns detached copies of all rows with the given type id, or an empty list.
     */
    public List<ScheduledAlarmNotify> getNotification(final int typeId){

        List<ScheduledAlarmNotify> scheduledAlarmNotifies = new ArrayList<>();

        try(Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<ScheduledAlarmNotify> query = realm.where(ScheduledAlarmNotify.class);
            query.equalTo(typeIdString, typeId);
            scheduledAlarmNotifies = realm.copyFromRealm(query.findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduledAlarmNotifies;
    }

    /**
     * Removes every row with the given type id in one transaction; when none match, the loop does
     * nothing.
     */
    public void deleteNotification(final int typeId){

        try(Realm realm = Realm.getDefaultInstance()){
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    RealmResults<ScheduledAlarmNotify> scheduledAlarmNotifies = r.where(ScheduledAlarmNotify.class)
                            .equalTo(typeIdString, typeId)
                            .findAll();

                    for (ScheduledAlarmNotify scheduledAlarmNotify: scheduledAlarmNotifies){
                        scheduledAlarmNotify.deleteFromRealm();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
