/*
 * Forecast response shape that holds an hourly block with an array of hourly data. Only getters
 * exist here, so the fields stay null unless something fills them from outside.
 */
package com.zenderel.lunar.weather;

import net.zenderel.models.model.WeatherHourlyData;

public class GetForecastModel {

    private Hourly hourly;

    public Hourly getHourly() {
        return hourly;
    }

    public static class Hourly {

        private WeatherHourlyData[] data;

        public WeatherHourlyData[] getData() {
            return data;
        }
    }
}
