/*
 * Entity body filled through setters only. The String and Date fields stay null until set, while
 * the two int fields can't be null and hold 0 until set.
 */
package net.zenderel.library.network.request.body.entity;

import java.util.Date;

public class SolarBody implements Entity {

    private String id;
    private String userId;
    private String date;
    private Date createdAt;
    private Date updatedAt;
    private int sunshineGoal;
    /**
     * The hourly time arrives as a String rather than an array, unlike the int total kept beside
     * it.
     */
    private String solarHourlyTime;
    private int solarTotalTime;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSunshineGoal(int sunshineGoal) {
        this.sunshineGoal = sunshineGoal;
    }

    public void setSolarHourlyTime(String solarHourlyTime) {
        this.solarHourlyTime = solarHourlyTime;
    }

    public void setSolarTotalTime(int solarTotalTime) {
        this.solarTotalTime = solarTotalTime;
    }
}
