/*
 * Sleep record from the server: record and user ids, a date string, and int arrays for deep sleep,
 * light sleep and wake time.
 */
package net.zenderel.library.network.response.body.med;

public class SleepResponse {

    private String _id;
    private String userId;
    private String date;
    private int[] deepSleep;
    private int[] lightSleep;
    private int[] wakeTime;

    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the array itself, so a caller that changes an element changes this object.
     */
    public int[] getDeepSleep() {
        return deepSleep;
    }

    public int[] getLightSleep() {
        return lightSleep;
    }

    public int[] getWakeTime() {
        return wakeTime;
    }
}
