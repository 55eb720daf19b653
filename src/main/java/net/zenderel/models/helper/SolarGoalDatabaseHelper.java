/*
 * Reads, deletes and seeds solar goal records in the default Realm, matching records by an id
 * field name that the constructor reads from a string resource. get returns a detached copy, or a
 * blank SolarGoal when nothing matches or an exception is caught. remove looks up the first match
 * and deletes it inside a write transaction. setDefaultSolarGoals builds two goals named by
 * resource strings and passes them to CommonDatabaseHelper.add. Each method opens its own Realm
 * and closes it on exit.
 */
package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import net.zenderel.models.R;
import net.zenderel.models.model.SolarGoal;

public class SolarGoalDatabaseHelper {

    private Context context;
    private String solarGoalIdString;

    public SolarGoalDatabaseHelper(Context context) {
        // Queries depend on this resource string naming the SolarGoal id field.
        solarGoalIdString = context.getResources().getString(R.string.solar_goal_id);
        // Kept for the resource lookups in setDefaultSolarGoals.
        this.context = context;
    }

    /**
     * Remove a solar goal based on set id
     *
     * @param id
     */
    public void remove(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final SolarGoal solarGoal = realm.where(SolarGoal.class).equalTo(solarGoalIdString, id).findFirst();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The lookup runs before the transaction, so a missing id leaves the
                    // transaction with nothing to delete.
                    if (solarGoal != null) {
                        solarGoal.deleteFromRealm();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get specific solar goal based on set id
     *
     * @param id
     * @return
     */
    public SolarGoal get(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            SolarGoal solarGoal = realm.where(SolarGoal.class).equalTo(solarGoalIdString, id).findFirst();
            if (solarGoal != null) {
                // The copy stays readable after the Realm closes at the end of the try block.
                return realm.copyFromRealm(solarGoal);
            } else {
                return new SolarGoal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception, so callers never get null.
        return new SolarGoal();
    }

    /**
     * Adds the default solar goals
     */
    public void setDefaultSolarGoals() {
        CommonDatabaseHelper helper = new CommonDatabaseHelper();
        helper.add(new SolarGoal(context.getResources().getString(R.string.solar_goal_def_long), 120, true));
        helper.add(new SolarGoal(context.getResources().getString(R.string.solar_goal_def_short), 90, false));
    }


}
