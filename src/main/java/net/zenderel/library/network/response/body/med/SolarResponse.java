/*
 * Sunlight record from the server: ids, a date string, a creation Date, the hourly times as one
 * string, a total and a goal.
 */
package net.zenderel.library.network.response.body.med;

import java.util.Date;

public class SolarResponse {

    private String id;
    private String userId;
    private String date;
    /**
     * Held as a Date, while date stays a String.
     */
    private Date createdAt;
    private String solarHourlyTime;
    private int solarTotalTime;
    private int sunshineGoal;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getSolarHourlyTime() {
        return solarHourlyTime;
    }

    public int getSolarTotalTime() {
        return solarTotalTime;
    }

    public int getSunshineGoal() {
        return sunshineGoal;
    }
}
