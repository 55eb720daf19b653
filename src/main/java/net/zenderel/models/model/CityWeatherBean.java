/*
 * Names a city and keeps its hourly forecasts in a list that starts empty, not null.
 */
package net.zenderel.models.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CityWeatherBean extends RealmObject {

    private String cityName;
    private RealmList<HourlyForecast> weatherData = new RealmList<>();

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public RealmList<HourlyForecast> getWeatherData() {
        return weatherData;
    }
}
