/*
 * Holds one night's sleep totals plus three hourly series. The totals and the date are fixed at
 * construction; the start, the end and the series are set afterwards. Each series is kept as a
 * JSON array string and parsed again by toInts every time its getter runs, so no parsed copy is
 * cached.
 */
package com.zenderel.lunar.model;

import org.json.JSONArray;
import org.json.JSONException;

public class SleepData {
    private final int deepSleep;
    private final int lightSleep;
    private final int awake;
    private final long date;
    private long sleepStart;
    private long sleepEnd;
    /**
     * Because the defaults are "[]", a series that was never set yields an empty int array.
     */
    private String hourlyWake = "[]";
    private String hourlyLight = "[]";
    private String hourlyDeep = "[]";

    public SleepData(int deepSleep, int lightSleep, int awake, long date) {
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.awake = awake;
        this.date = date;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getAwake() {
        return awake;
    }

    public long getDate() {
        return date;
    }

    /**
     * Awake time is not counted, so 120 deep plus 300 light gives 420.
     */
    public int getTotalSleep() {
        return deepSleep + lightSleep;
    }

    public long getSleepStart() {
        return sleepStart;
    }

    public void setSleepStart(long sleepStart) {
        this.sleepStart = sleepStart;
    }

    public long getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(long sleepEnd) {
        this.sleepEnd = sleepEnd;
    }

    public void setHourlyWake(String hourlyWake) {
        this.hourlyWake = hourlyWake;
    }

    public void setHourlyLight(String hourlyLight) {
        this.hourlyLight = hourlyLight;
    }

    public void setHourlyDeep(String hourlyDeep) {
        this.hourlyDeep = hourlyDeep;
    }

    public int[] getHourlyWakeInt() {
        return toInts(hourlyWake);
    }

    public int[] getHourlyLightInt() {
        return toInts(hourlyLight);
    }

    public int[] getHourlyDeepInt() {
        return toInts(hourlyDeep);
    }

    private static int[] toInts(String json) {
        try {
            // A null string is read as an empty array; "[3,0,12]" gives {3, 0, 12}.
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            int[] values = new int[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.getInt(i);
            }
            return values;
        } catch (JSONException e) {
            return new int[0];
        }
    }
}
