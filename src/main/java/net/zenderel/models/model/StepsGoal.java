/*
 * A labelled step goal with a count and an on/off status, stored in Realm under a random int key.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StepsGoal extends RealmObject {

    @PrimaryKey
    private int id;
    private String label;
    private int steps;
    private boolean status;

    public StepsGoal() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Argument order is label, status, steps, so status comes before the count, unlike SleepGoal
     * and SolarGoal.
     */
    public StepsGoal(String label, boolean status, int steps) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.label = label;
        this.status = status;
        this.steps = steps;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getSteps() {
        return steps;
    }

    public boolean isStatus() {
        return status;
    }
}
