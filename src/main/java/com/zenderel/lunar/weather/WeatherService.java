/*
 * Keeps the stored hourly forecast in memory and posts a clear-day notification when the current
 * hour and the next two are all forecast as clear. The list is loaded at creation and reloaded on
 * each CityForecastChangedEvent, and a timer rechecks every two hours. Settings and location
 * events ask WeatherManager for a forecast, which comes back as that event. checkWeather and the
 * reload are synchronized on the service, because the timer thread and the posting threads both
 * reach them.
 */
package com.zenderel.lunar.weather;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenderel.lunar.R;
import com.zenderel.lunar.event.CityForecastChangedEvent;
import com.zenderel.lunar.event.HomeTimezoneChangedEvent;
import com.zenderel.lunar.event.LocationChangedEvent;
import com.zenderel.lunar.event.WeatherTypeChangedEvent;
import com.zenderel.lunar.notification.WeatherClearDayNotificationUtils;
import com.zenderel.lunar.util.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.HourlyForecast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class WeatherService extends Service {

    private WeatherManager weatherManager;
    private List<HourlyForecast> cacheHourlyDataSet = new ArrayList<>();
    private CommonDatabaseHelper commonDatabaseHelper;
    private Timer autoSyncTimer;
    /**
     * Null until the first notification; after that it limits how often the notification repeats.
     */
    private DateTime lastShownNotification = null;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        weatherManager = new WeatherManager(this);
        commonDatabaseHelper = new CommonDatabaseHelper();
        cacheHourlyDataSet = commonDatabaseHelper.getAll(HourlyForecast.class);

        autoSyncTimer = new Timer();
        // With a delay of 0 the first check runs at once on the timer's own thread, which is why
        // checkWeather is synchronized.
        autoSyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkWeather();
            }
        }, 0, 1000 * 60 * 60 * 2); // every 2 hours
    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling the timer close both routes into checkWeather.
        EventBus.getDefault().unregister(this);
        autoSyncTimer.cancel();
        autoSyncTimer = null;
        super.onDestroy();
    }

    private synchronized void checkWeather() {
        long currentTimestampInSeconds = new DateTime().getMillis() / 1000;
        if (cacheHourlyDataSet.size() > 0) {
            HourlyForecast firstHour = cacheHourlyDataSet.get(0);
            // make sure the data is valid
            if (currentTimestampInSeconds >= firstHour.getTime() && currentTimestampInSeconds <= cacheHourlyDataSet.get(cacheHourlyDataSet.size() - 1).getTime()) {
                // Rows are taken as one per hour from the first entry, so the number of whole
                // hours elapsed is the index of the current hour. Example: 7300 s after the first
                // entry gives 7300 / 3600 = 2, so rows 2, 3 and 4 are checked, which needs at
                // least 5 rows.
                int deltaHoursFromStart = (int) ((currentTimestampInSeconds - firstHour.getTime()) / 3600);
                int iteratorEnd = deltaHoursFromStart + 2;
                // With fewer than two rows after the current hour, nothing is checked or shown.
                if (iteratorEnd <= cacheHourlyDataSet.size() - 1)
                {
                    String icon1 = cacheHourlyDataSet.get(deltaHoursFromStart).getIcon();
                    if (icon1.equals(this.getString(R.string.weather_clear_day))) {
                        String icon2 = cacheHourlyDataSet.get(deltaHoursFromStart+1).getIcon();
                        if (icon2.equals(this.getString(R.string.weather_clear_day))) {
                            String icon3 = cacheHourlyDataSet.get(iteratorEnd).getIcon();
                            if (icon3.equals(this.getString(R.string.weather_clear_day))) {

                                // Example: after a notification at 9:xx, a check at 13:xx gives a
                                // delta of 4 and notifies, while one at 12:xx gives 3 and does
                                // not.
                                if (lastShownNotification != null) {
                                    DateTime today = new DateTime();
                                    int delta = today.getHourOfDay() - lastShownNotification.getHourOfDay();

                                    // show again more than 3 hours after the last notification on the same day,
                                    // or at any time on a later day
                                    if (lastShownNotification.getDayOfYear() != today.getDayOfYear() || delta > 3)
                                    {
                                        WeatherClearDayNotificationUtils.sendNotification(this);
                                        lastShownNotification = today;
                                    }
                                } else {
                                    lastShownNotification = new DateTime();
                                    WeatherClearDayNotificationUtils.sendNotification(this);
                                }
                            }
                        }


                    }
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Subscribe
    public void onEvent(WeatherTypeChangedEvent event) {
        // A changed city type always forces a network fetch.
        weatherManager.getForecastByType(true);
    }

    @Subscribe
    public void onEvent(HomeTimezoneChangedEvent event) {
        // Only type 1, the home time zone, depends on this setting, so other types skip the fetch.
        if (Preferences.getWeatherCityType(this) == 1) {
            weatherManager.getForecastByType(true);
        }
    }

    @Subscribe
    public void onEvent(LocationChangedEvent event) {
        // Location changes don't force a fetch, so WeatherManager can still answer from its cache.
        weatherManager.getForecastByType(false);
    }

    @Subscribe
    public synchronized void onEvent(CityForecastChangedEvent event) {
        // The event's hour is not used: the whole list is read again from the database and checked
        // at once.
        cacheHourlyDataSet = commonDatabaseHelper.getAll(HourlyForecast.class);
        checkWeather();
    }
}
