package net.zenderel.models.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CityWeather extends RealmObject {

    // Always 0: the forecast cache is one row, replaced by every save.
    @PrimaryKey
    private int id;
    private RealmList<HourlyForecast> weatherData = new RealmList<>();

    public RealmList<HourlyForecast> getWeatherData() {
        return weatherData;
    }

    public void setWeatherData(RealmList<HourlyForecast> weatherData) {
        this.weatherData = weatherData;
    }
}
