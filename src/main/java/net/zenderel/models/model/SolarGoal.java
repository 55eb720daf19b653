/*
 * A named sunlight goal with a time and an on/off status, stored in Realm under a random int key.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SolarGoal extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private int time;
    private boolean status;

    public SolarGoal() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Parameter order is name, time, status, unlike StepsGoal, which takes status before its
     * count.
     */
    public SolarGoal(String name, int time, boolean status) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.name = name;
        this.time = time;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public boolean isStatus() {
        return status;
    }
}
