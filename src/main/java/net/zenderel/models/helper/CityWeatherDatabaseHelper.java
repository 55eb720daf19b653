/*
 * Stores each city's hourly forecasts in Realm under its city name and reads them back. One Realm
 * opened in the constructor is shared by all methods, so they must run on that thread and before
 * close(). addOrUpdate replaces a city's whole forecast list inside one transaction; remove
 * deletes the city's record; get hands back the stored list itself rather than a copy.
 */
package net.zenderel.models.helper;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.models.model.CityWeatherBean;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.WeatherHourlyData;

public class CityWeatherDatabaseHelper {
    private Realm realm;
    private final String CITYNAME = "cityName";

    public CityWeatherDatabaseHelper(Context context) {
        // One Realm is kept for the helper's whole life, until close(). Realm instances are bound
        // to the thread that opened them.
        realm = Realm.getDefaultInstance();
    }

    public void addOrUpdate(String cityName, WeatherHourlyData[] hourlyData) {
        // The lookup, the creation and the list edits all run in this one transaction, so a reader
        // sees either the old list or the complete new one.
        realm.beginTransaction();
        CityWeatherBean cityWeatherBean = realm.where(CityWeatherBean.class)
                .equalTo(CITYNAME, cityName).findFirst();
        if (cityWeatherBean == null) {
            cityWeatherBean = realm.createObject(CityWeatherBean.class);
        } else {
            // An existing record is reused and its list emptied first, so calling with 3 entries
            // and then with 2 leaves 2, not 5.
            cityWeatherBean.getWeatherData().clear();
        }
        cityWeatherBean.setCityName(cityName);
        // Each entry is copied field by field into a new unmanaged HourlyForecast, and copyToRealm
        // returns the managed instance that is linked into the list.
        for (WeatherHourlyData weatherData : hourlyData) {
            HourlyForecast forecast = new HourlyForecast();
            forecast.setTime(weatherData.getTime());
            forecast.setTemperature(weatherData.getTemperature());
            forecast.setIcon(weatherData.getIcon());
            forecast.setSummary(weatherData.getSummary());
            cityWeatherBean.getWeatherData().add(realm.copyToRealm(forecast));
        }
        realm.commitTransaction();
    }

    public void remove(final String cityName) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CityWeatherBean cityWeatherBean = realm.where(CityWeatherBean.class)
                        .equalTo(CITYNAME, cityName).findFirst();
                if (cityWeatherBean != null) {
                    cityWeatherBean.deleteFromRealm();
                }

            }
        });
    }

    public List<HourlyForecast> get(String cityName) {
        CityWeatherBean cityWeatherBean = realm.where(CityWeatherBean.class)
                .equalTo(CITYNAME, cityName).findFirst();
        if (cityWeatherBean != null) {
            // This is the managed, live list: it reflects later writes and cannot be used after
            // close().
            return cityWeatherBean.getWeatherData();
        }
        // A fresh mutable empty list when the city is not stored.
        return new ArrayList<>();
    }

    /**
     * Closes the helper's Realm. The helper, and any list that get returned, are not used after.
     */
    public void close() {
        realm.close();
    }

}
