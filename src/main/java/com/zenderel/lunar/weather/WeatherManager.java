/*
 * Picks a position from the weather preference, then serves the hour of today's forecast nearest
 * to now, either from the stored cache or from the remote forecast service. getForecastByType
 * picks the coordinates, and getForecastByLocation chooses between cache and network, calling
 * itself with force set to take the network path. Network replies arrive on an IO thread through
 * getWeatherForecast. The handler replaces the stored hours, saves the sync time and position in
 * Preferences, and posts a CityForecastChangedEvent. The next unforced call reads those saved
 * values to decide whether the cache can be used.
 */
package com.zenderel.lunar.weather;

import android.content.Context;
import android.location.Location;

import com.zenderel.lunar.R;
import com.zenderel.lunar.event.CityForecastChangedEvent;
import com.zenderel.lunar.util.Preferences;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.City;
import net.zenderel.models.model.CityWeather;
import net.zenderel.models.model.HourlyForecast;
import net.zenderel.models.model.WeatherHourlyData;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WeatherManager {
    private WeatherApi weatherApi;
    private Context context;
    private CommonDatabaseHelper commonDatabaseHelper;

    public WeatherManager(Context context) {
        this.context = context;
        commonDatabaseHelper = new CommonDatabaseHelper();
        initWeatherApi();
    }


    /**
     * The base URL comes from a string resource, Gson parses replies into GetForecastModel, and
     * the RxJava adapter lets WeatherApi return Observables.
     */
    private void initWeatherApi() {
        weatherApi = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.weather_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(WeatherApi.class);
    }

    /**
     * Subscription, unsubscription and delivery all run on the IO scheduler, so the subscriber's
     * callbacks, including cache writes and event posts, run off the calling thread.
     */
    public <T> void getWeatherForecast(Observable<T> weatherForecastObservable, Subscriber<T> subscriber) {
        weatherForecastObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Type 0 uses the last known device position, type 1 the home time zone city and type 2 the
     * custom city. Any other value, a zero coordinate or a city missing from the database ends the
     * call with no request and no event.
     */
    public void getForecastByType(boolean force) {
        WorldClockDatabaseHelper cityDatabaseHelper = new WorldClockDatabaseHelper(context);
        int weatherType = Preferences.getWeatherCityType(context);

        if (weatherType == 0) // current location
        {
            float latitude = Preferences.getLastKnownLatitude(context);
            float longitude = Preferences.getLastKnownLongitude(context);

            if (latitude != 0 && longitude != 0) {
                getForecastByLocation(latitude, longitude, force);
            }
        } else if (weatherType == 1) // home timezone
        {
            City city = cityDatabaseHelper.get(Preferences.getHomeTimeZoneId(context));
            if (city != null) {
                getForecastByLocation(city.getLat(), city.getLng(), force);
            }
        } else if (weatherType == 2) // custom
        {
            City customCity = cityDatabaseHelper.get(Preferences.getCustomWeatherCityId(context));
            if (customCity != null) {
                getForecastByLocation(customCity.getLat(), customCity.getLng(), force);
            }
        }

    }

    /**
     * Uses the cache when weather coordinates were saved and force is false; otherwise it queries
     * the network, but only when forced or when the last sync fell on another day of the year.
     * Each fallback from the cache path calls this method again with force true, which lands on
     * the network branch and issues a request.
     */
    private void getForecastByLocation(double latitude, double longitude, boolean force) {
        final Location forecastLocation = new Location("Forecast");
        forecastLocation.setLatitude(latitude);
        forecastLocation.setLongitude(longitude);

        //check timestamp of last synced weather
        Calendar dateWeatherLastSync = Preferences.getLastSyncedWeather(context);

        //Refresh once a day (=1440 minutes) after last sync
        Calendar currentCal = Calendar.getInstance();

        double lastLatitude = Preferences.getLastKnownWeatherLatitude(context);
        double lastLongitude = Preferences.getLastKnownWeatherLongitude(context);
        Location lastKnownWeatherLocation = new Location("LastKnownLocation");
        lastKnownWeatherLocation.setLatitude(lastLatitude);
        lastKnownWeatherLocation.setLongitude(lastLongitude);

        // A zero saved latitude or longitude skips the cache; the success path below saves a
        // position only when both of its coordinates are non-zero.
        if (lastLatitude != 0 && lastLongitude != 0 && !force) {
            // check cache
            List<CityWeather> result = commonDatabaseHelper.getAll(CityWeather.class);
            if (result.size() > 0) {
                // The cache is treated as stale only when both hold: the new position is 100 km
                // (100000 m) or more from the saved one, and the last sync fell on another day of
                // the year. For example, a 250 km move on the same day still uses the cache.
                CityWeather weather = result.get(0);
                // check if cached location & time
                if (!(forecastLocation.distanceTo(lastKnownWeatherLocation) < 100000) && dateWeatherLastSync.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR) && !force)
                {
                    getForecastByLocation(latitude, longitude, true);
                    return;
                } else {
                    // Even when the cache is fresh, a cache with no hour on today triggers a
                    // forced fetch, as does an empty table.
                    HourlyForecast closestWeather = determineClosest(weather.getWeatherData());
                    if (closestWeather != null) {
                        EventBus.getDefault().post(new CityForecastChangedEvent(closestWeather));
                    } else {
                        getForecastByLocation(latitude, longitude, true);
                    }
                }
            } else {
                getForecastByLocation(latitude, longitude, true);
            }
        } else // do the actual remote query
        {
            // Without force, a sync earlier on the same day suppresses the request, so nothing is
            // posted.
            if (dateWeatherLastSync.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR) || force) {
                // The location segment joins the coordinates with a comma, so 48.2 and 16.37
                // become "48.2,16.37"; the language is the code of the device locale, such as
                // "de".
                Observable<GetForecastModel> apiObservable = weatherApi.getForecastByLocation(
                        context.getString(R.string.weather_api_key),
                        latitude + "," + longitude,
                        Locale.getDefault().getLanguage(),
                        "currently,daily,flags",
                        "ca");
                getWeatherForecast(apiObservable, new Subscriber<GetForecastModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onNext(final GetForecastModel basicWeatherModel) {
                        // An empty hourly array leaves the cache, the sync time and the saved
                        // position as they were.
                        if (basicWeatherModel.getHourly().getData().length > 0) {
                            // cache result
                            CityWeather weather = new CityWeather();
                            // Each hour is wrapped once and added to both lists: the RealmList is
                            // stored in CityWeather, and the plain list is passed to
                            // determineClosest.
                            RealmList<HourlyForecast> result = new RealmList<>();
                            List<HourlyForecast> temp = new ArrayList<>();
                            for (WeatherHourlyData wh : basicWeatherModel.getHourly().getData()
                                    ) {
                                HourlyForecast hourlyForecast = new HourlyForecast(wh);
                                result.add(hourlyForecast);
                                temp.add(hourlyForecast);
                            }
                            weather.setWeatherData(result);
                            // The cache is written even when no hour falls on today. The sync time
                            // and position are then not saved, so a later call may fetch again.
                            // The new hours replace the stored ones, which WeatherService reads
                            // as one row per hour in time order.
                            commonDatabaseHelper.removeAll(HourlyForecast.class);
                            commonDatabaseHelper.addOrUpdate(weather);

                            HourlyForecast closestToCurrentTime = determineClosest(temp);

                            if (closestToCurrentTime != null) {
                                // forecastLocation holds the requested coordinates, so a zero one
                                // here skips the save and the event, although the hours are
                                // already stored.
                                if (forecastLocation.getLatitude() == 0 || forecastLocation.getLongitude() == 0) {
                                    //currently no location, therefore do nothing
                                } else {
                                    Preferences.setLastKnownWeatherLatitude(context, (float) forecastLocation.getLatitude());
                                    Preferences.setLastKnownWeatherLongitude(context, (float) forecastLocation.getLongitude());
                                    Preferences.setLastSyncedWeather(context, Calendar.getInstance());
                                    EventBus.getDefault().post(new CityForecastChangedEvent(closestToCurrentTime));
                                }
                            }

                        }
                    }


                });
            }
        }
    }


    /**
     * Returns the entry closest to now, measured in seconds, among entries that fall on today's
     * day of year in the default time zone, or null when no entry does. The first match replaces
     * the starting lastDiff of 86400, and on a tie the earlier entry is kept. Example: at 10:20,
     * entries at 10:00 and 11:00 give 1200 and 2400 seconds, so 10:00 is returned.
     */
    private HourlyForecast determineClosest(List<HourlyForecast> hourlyForecastList) {
        Calendar currentCal = Calendar.getInstance();
        HourlyForecast closestWeather = null;
        long lastDiff = 86400;
        for (HourlyForecast w : hourlyForecastList
                ) {
            Calendar itemCal = Calendar.getInstance();
            itemCal.setTimeInMillis(w.getTime() * 1000L);
            if (currentCal.get(Calendar.DAY_OF_YEAR) == itemCal.get(Calendar.DAY_OF_YEAR)) {
                // forecast times are in seconds
                long diff = Math.abs(w.getTime() - currentCal.getTime().getTime() / 1000);
                if (closestWeather == null) {
                    closestWeather = w;
                    lastDiff = diff;
                } else {
                    if (diff < lastDiff) {
                        lastDiff = diff;
                        closestWeather = w;
                    }
                }
            }
        }
        return closestWeather;
    }
}
