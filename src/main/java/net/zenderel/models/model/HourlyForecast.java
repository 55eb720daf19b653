/*
 * One hour of forecast stored in Realm, copied from a WeatherHourlyData.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;

public class HourlyForecast extends RealmObject {

    // Unix time in seconds.
    private long time;
    // Degrees Celsius.
    private double temperature;
    private String icon;
    private String summary;

    /**
     * Realm needs this public no-argument constructor to build objects when it reads them.
     */
    public HourlyForecast() {
    }

    /**
     * Copies all four fields one for one; a null data throws NullPointerException.
     */
    public HourlyForecast(WeatherHourlyData data) {
        // No unit change happens: time stays in seconds and temperature in Celsius, matching the
        // source fields.
        this.time = data.getTime();
        this.temperature = data.getTemperature();
        this.icon = data.getIcon();
        this.summary = data.getSummary();
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
