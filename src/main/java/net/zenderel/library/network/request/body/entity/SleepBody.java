/*
 * Holds one sleep record: three integer arrays plus a date string and an id. Nothing checks array
 * length or content. NetworkGenerator fills each array with 24 entries and formats the date as
 * year-month-day.
 */
package net.zenderel.library.network.request.body.entity;

public class SleepBody implements Entity {

    private int[] wakeTime;
    private int[] lightSleep;
    private int[] deepSleep;
    private String date;
    private String id;

    public SleepBody() {
    }

    /**
     * Arrays are stored by reference, so later changes made by the caller show up in this body.
     */
    public SleepBody(int[] wakeTime, int[] lightSleep, int[] deepSleep, String date, String id) {
        this.wakeTime = wakeTime;
        this.lightSleep = lightSleep;
        this.deepSleep = deepSleep;
        this.date = date;
        this.id = id;
    }

    public int[] getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(int[] wakeTime) {
        this.wakeTime = wakeTime;
    }

    public int[] getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(int[] lightSleep) {
        this.lightSleep = lightSleep;
    }

    public int[] getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(int[] deepSleep) {
        this.deepSleep = deepSleep;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
