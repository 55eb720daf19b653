/*
 * Step record kept in Realm under a random int key. It holds counts, distances and durations split
 * into walking and running, plus calories. Hourly steps, distance and calories are kept as
 * strings. It also holds zone and inactivity times, four goal values, a goal-reached byte,
 * remarks, a cloud record id and a sync flag.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Steps extends RealmObject {

    /**
     * Realm primary key, drawn at random by each constructor.
     */
    @PrimaryKey
    private int id;
    private String cloudRecordID;
    private String uid;
    private long createdDate;
    private long date;
    /**
     * The total is its own field: setting walkSteps or runSteps does not change it, and setSteps
     * does not split it.
     */
    private int steps;
    private int walkSteps;
    private int runSteps;
    /**
     * Likewise, distance is set apart from walkDistance and runDistance.
     */
    private int distance;
    private int walkDistance;
    private int runDistance;
    private int walkDuration;
    private int runDuration;
    private int calories;
    /**
     * The hourly series are stored as strings; this class neither parses nor checks them.
     */
    private String hourlySteps;
    private String hourlyDistance;
    private String hourlyCalories;
    private int inZoneTime;
    private int outZoneTime;
    private int noActivityTime;
    private int goal;
    private int distanceGoal;
    private int caloriesGoal;
    private int activeTimeGoal;
    private byte goalReached;
    private String remarks;
    private boolean syncedWithCloud;

    /**
     * For example, random() of 0.1 gives floor(214748364.7) = 214748364 as the key.
     */
    public Steps() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Same random key plus the creation time; all counts start at 0.
     */
    public Steps(long createdDate) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.createdDate = createdDate;
    }

    public int getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * date and createdDate are separate longs; setDate leaves createdDate alone.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getCloudRecordID() {
        return cloudRecordID;
    }

    public void setCloudRecordID(String cloudRecordID) {
        this.cloudRecordID = cloudRecordID;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public void setWalkDuration(int walkDuration) {
        this.walkDuration = walkDuration;
    }

    public void setRunDuration(int runDuration) {
        this.runDuration = runDuration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getHourlySteps() {
        return hourlySteps;
    }

    public void setHourlySteps(String hourlySteps) {
        this.hourlySteps = hourlySteps;
    }

    public void setHourlyDistance(String hourlyDistance) {
        this.hourlyDistance = hourlyDistance;
    }

    public void setHourlyCalories(String hourlyCalories) {
        this.hourlyCalories = hourlyCalories;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Writes syncedWithCloud despite the shorter name; Sleep and Solar name the same setter
     * setSyncedWithCloud.
     */
    public void setSynced(boolean syncedWithCloud) {
        this.syncedWithCloud = syncedWithCloud;
    }
}
