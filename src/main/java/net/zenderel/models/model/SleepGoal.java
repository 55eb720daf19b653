/*
 * A named sleep goal with a duration and an on/off status, stored in Realm under a random int key.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SleepGoal extends RealmObject {

    @PrimaryKey
    private int id;
    private String goalName;
    private int goalDuration;
    private boolean status;

    public SleepGoal() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Parameter order is name, duration, status; the key is drawn at random as in the empty
     * constructor.
     */
    public SleepGoal(String goalName, int goalDuration, boolean status) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.goalName = goalName;
        this.goalDuration = goalDuration;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getGoalName() {
        return goalName;
    }

    public int getGoalDuration() {
        return goalDuration;
    }

    public boolean isStatus() {
        return status;
    }
}
