package com.zenderel.lunar.event;

import net.zenderel.models.model.HourlyForecast;

/**
 * Event is fired each time current city hourly weather changes
 */
public class CityForecastChangedEvent {

    private final HourlyForecast hourlyForecast;

    public CityForecastChangedEvent(HourlyForecast hourlyForecast) {
        this.hourlyForecast = hourlyForecast;
    }

    /**
     * Returns the forecast given at construction, although the getter name differs from the field.
     */
    public HourlyForecast getHourlyWeather() {
        return hourlyForecast;
    }
}
