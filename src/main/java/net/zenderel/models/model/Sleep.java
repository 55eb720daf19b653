/*
 * Sleep record kept in Realm under a random integer key. It holds timestamps for creation, the
 * day, and start and end. It also holds totals for sleep, wake, light and deep time, the same four
 * broken down hourly as strings, a goal, remarks, a cloud record id and a synced flag. Records
 * sort by their date field alone.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Sleep extends RealmObject implements Comparable<Sleep> {

    /**
     * The Realm primary key, set at random in both constructors; any value from 0 to
     * Integer.MAX_VALUE - 1 can come out.
     */
    @PrimaryKey
    private int id;
    private String uid;
    private String cloudRecordID;
    private long createdDate;
    private long date;
    private long start;
    private long end;
    private int totalSleepTime;
    private int totalWakeTime;
    private int totalLightTime;
    private int totalDeepTime;
    /**
     * The hourly breakdowns are plain strings; this class neither parses nor checks them.
     */
    private String hourlySleep;
    private String hourlyWake;
    private String hourlyLight;
    private String hourlyDeep;
    private int goal;
    private String remarks;
    /**
     * Nothing in the class changes this flag on its own; setSyncedWithCloud is its only writer
     * here.
     */
    private boolean syncedWithCloud;

    public Sleep() {
        // For example, random() of 0.25 gives floor(536870911.75) = 536870911.
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Draws the same random key and stores the creation time; no other field is set, so totals
     * start at 0 and strings at null.
     */
    public Sleep(long createdDate) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.createdDate = createdDate;
    }

    public int getId() {
        return id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCloudRecordID() {
        return cloudRecordID;
    }

    public void setCloudRecordID(String cloudRecordID) {
        this.cloudRecordID = cloudRecordID;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getTotalWakeTime() {
        return totalWakeTime;
    }

    public void setTotalWakeTime(int totalWakeTime) {
        this.totalWakeTime = totalWakeTime;
    }

    public int getTotalLightTime() {
        return totalLightTime;
    }

    public void setTotalLightTime(int totalLightTime) {
        this.totalLightTime = totalLightTime;
    }

    public int getTotalDeepTime() {
        return totalDeepTime;
    }

    public void setTotalDeepTime(int totalDeepTime) {
        this.totalDeepTime = totalDeepTime;
    }

    public void setHourlySleep(String hourlySleep) {
        this.hourlySleep = hourlySleep;
    }

    public String getHourlyWake() {
        return hourlyWake;
    }

    public void setHourlyWake(String hourlyWake) {
        this.hourlyWake = hourlyWake;
    }

    public String getHourlyLight() {
        return hourlyLight;
    }

    public void setHourlyLight(String hourlyLight) {
        this.hourlyLight = hourlyLight;
    }

    public String getHourlyDeep() {
        return hourlyDeep;
    }

    public void setHourlyDeep(String hourlyDeep) {
        this.hourlyDeep = hourlyDeep;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSyncedWithCloud(boolean syncedWithCloud) {
        this.syncedWithCloud = syncedWithCloud;
    }

    @Override
    public int compareTo(Sleep other) {
        // Orders by date only, ascending. Long.compare returns -1, 0 or 1, so dates 100 and 200
        // give -1, and two records on the same date compare equal even when other fields differ.
        return Long.compare(date, other.getDate());
    }
}
