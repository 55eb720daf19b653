/*
 * Reads, deletes and seeds sleep goal records in the default Realm, matching records by a field
 * name that the constructor reads from a string resource. get returns a detached copy, or a blank
 * SleepGoal when nothing matches or the query throws. remove deletes the first match inside a
 * transaction. setDefaultSleepGoals passes two goals built from resource strings to
 * CommonDatabaseHelper.add. Each call opens its own Realm and closes it before returning.
 */
package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import net.zenderel.models.R;
import net.zenderel.models.model.SleepGoal;

public class SleepGoalDatabaseHelper {

    private Context context;
    private final String idString;

    public SleepGoalDatabaseHelper(Context context) {
        // The id field name comes from resources, so every query relies on this string matching
        // the SleepGoal field.
        idString = context.getString(R.string.id);
        // Kept so setDefaultSleepGoals can read goal names from resources.
        this.context = context;
    }

    /**
     * Get specific sleep goal based on set id
     *
     * @param id
     * @return
     */
    public SleepGoal get(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            SleepGoal sleepGoal = realm.where(SleepGoal.class)
                    .equalTo(idString, id)
                    .findFirst();
            if (sleepGoal != null) {
                // Copying detaches the goal so it can still be used after the try block closes the
                // Realm.
                return realm.copyFromRealm(sleepGoal);
            } else {
                return new SleepGoal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers never get null.
        return new SleepGoal();
    }

    /**
     * Remove a sleep goal based on set id
     *
     * @param id
     */
    public void remove(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final SleepGoal sleepGoal = realm.where(SleepGoal.class).equalTo(idString, id).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The lookup runs before the transaction, so when no goal has this id the
                    // transaction does nothing.
                    if (sleepGoal != null) {
                        sleepGoal.deleteFromRealm();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the default sleep goals
     */
    public void setDefaultSleepGoals() {
        CommonDatabaseHelper helper = new CommonDatabaseHelper();
        helper.add(new SleepGoal(context.getResources().getString(R.string.sleep_goal_def_weekend), 720, true));
        helper.add(new SleepGoal(context.getResources().getString(R.string.sleep_goal_def_weekdays), 640, false));
    }


}
