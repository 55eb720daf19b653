/*
 * Reads and deletes StepsGoal records in the default Realm, matching on an id field whose name
 * comes from a string resource. Each method opens its own Realm and closes it before returning.
 * get hands back a detached copy, or a new StepsGoal when nothing matches or the query throws;
 * remove deletes inside a write transaction.
 */
package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import net.zenderel.models.R;
import net.zenderel.models.model.StepsGoal;

/**
 * Helper class to remove and get StepsGoal objects from database.
 */
public class StepsGoalDatabaseHelper {
    private Context context;
    /**
     * Field name resolved once in the constructor and used by every query.
     */
    private final String idString;

    public StepsGoalDatabaseHelper(Context context) {
        this.context = context;
        idString = context.getString(R.string.id);
    }


    /**
     * Find the StepsGoal object using its id
     */
    public StepsGoal get(int id) {
        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                StepsGoal stepsGoal = realm.where(StepsGoal.class).equalTo(idString, id).findFirst();

                // The copy detaches the object, because the Realm closes when the try block exits.
                return (stepsGoal == null) ? new StepsGoal() : realm.copyFromRealm(stepsGoal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new StepsGoal();
    }

    public void remove(final int id) {
        try (Realm realm = Realm.getDefaultInstance()){
            final StepsGoal stepsGoal = realm.where(StepsGoal.class).equalTo(idString, id).findFirst();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // findFirst gives null when no record has the id, so the transaction then
                    // commits with no change.
                    if(stepsGoal != null){
                        stepsGoal.deleteFromRealm();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
