/*
 * Step record from the server: ids, a date string, a creation Date, calorie and distance totals,
 * and an int array of step counts.
 */
package net.zenderel.library.network.response.body.med;

import java.util.Date;

public class StepResponse {

    private String _id;
    private String userId;
    private String date;
    private Date createdAt;
    private int calories;
    private int distance;
    private int[] steps;

    public String get_id() {
        return _id;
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

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Returns the array itself; changes made through it show in this object.
     */
    public int[] getSteps() {
        return steps;
    }
}
