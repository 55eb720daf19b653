/*
 * Sunlight record stored in Realm: a creation Date, a day value, total harvesting time, an hourly
 * breakdown as one string, a goal and a cloud-sync flag, keyed by a random int.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Solar extends RealmObject {

    @PrimaryKey
    private int id;
    private String uid;
    /**
     * createdDate is a Date here, while date is a long.
     */
    private Date createdDate;
    private long date;
    private int totalHarvestingTime;
    /**
     * The hourly breakdown is one string; no parsing happens in this class.
     */
    private String hourlyHarvestingTime;
    private int goal;
    private boolean syncedWithCloud;

    public Solar() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    /**
     * Draws the random key, then keeps the given Date reference.
     */
    public Solar(Date createdDate) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.createdDate = createdDate;
    }

    public int getId() {
        return id;
    }

    /**
     * Unlike Sleep, Steps and the goal classes, this key has a setter, so a caller can replace the
     * random value before saving.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTotalHarvestingTime() {
        return totalHarvestingTime;
    }

    public void setTotalHarvestingTime(int totalHarvestingTime) {
        this.totalHarvestingTime = totalHarvestingTime;
    }

    public String getHourlyHarvestingTime() {
        return hourlyHarvestingTime;
    }

    public void setHourlyHarvestingTime(String hourlyHarvestingTime) {
        this.hourlyHarvestingTime = hourlyHarvestingTime;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setSyncedWithCloud(boolean syncedWithCloud) {
        this.syncedWithCloud = syncedWithCloud;
    }
}
