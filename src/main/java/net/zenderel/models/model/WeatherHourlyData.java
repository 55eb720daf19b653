/*
 * One hour of weather as read in, not stored in Realm; HourlyForecast copies its four fields into
 * a stored object.
 */
package net.zenderel.models.model;

public class WeatherHourlyData {

    // Unix time in seconds.
    private long time;
    private String summary;
    private String icon;
    // Degrees Celsius.
    private double temperature;

    public long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public double getTemperature() {
        return temperature;
    }
}
