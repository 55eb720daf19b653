/*
 * Shows the watch's solar charging details: status, today's harvest progress against a goal,
 * weekly and monthly totals, battery level and the weather city and forecast. Views are bound and
 * helpers are fetched from the model in onCreateView, which also fills in cached harvest and
 * battery values and starts a forecast request. Between onStart and onStop the fragment is
 * registered on the EventBus, and main-thread handlers for sync, connection, battery, location and
 * forecast events redraw the matching views. Most values are read back from Preferences rather
 * than taken from the event payload, so the stored values are the source of truth.
 */
package com.zenderel.lunar.fragment;

import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenderel.lunar.R;
import com.zenderel.lunar.base.BaseFragment;
import com.zenderel.lunar.event.CityForecastChangedEvent;
import com.zenderel.lunar.event.HomeTimezoneChangedEvent;
import com.zenderel.lunar.event.WeatherTypeChangedEvent;
import com.zenderel.lunar.event.bluetooth.BatteryEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.LocationAddressChangedEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.bluetooth.SmallSyncEvent;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;
import com.zenderel.lunar.view.HorizontalProgressBar;
import com.zenderel.lunar.weather.WeatherManager;

import java.util.List;

import net.zenderel.models.helper.SolarDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.City;
import net.zenderel.models.model.Solar;
import net.zenderel.models.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * The view fields below are package-visible rather than private because the binder assigns them
 * directly.
 */
public class DashboardSolarDetailsFragment extends BaseFragment {


    @Bind(R.id.show_solar_details_fragment_weather_describe_tv)
    TextView showWeatherCityTv;//city name
    @Bind(R.id.main_solar_details_fragment_icon)
    ImageView solarIcon;
    @Bind(R.id.show_battery_electricity_iv)
    AppCompatImageView batteryElectricity;
    @Bind(R.id.show_solar_details_fragment_weather_tv)
    TextView showWeatherTv;//Weather and temperature
    @Bind(R.id.main_solar_details_status_tv)
    TextView showSolarStatusTv;//solar status
    @Bind(R.id.main_solar_details_battery_percentage_tv)
    TextView showBatteryLevelTv;//show battery
    @Bind(R.id.main_solar_details_solar_harvest_time_tv)
    TextView solarHarvestTimeTv;//solar harvest time
    @Bind(R.id.main_solar_details_horizontalProgressBar)
    HorizontalProgressBar solarPercentageHPB;
    @Bind(R.id.main_solar_details_last_week_solar_total)
    TextView showLastWeekSolarTotalTv;//last week solar total
    @Bind(R.id.main_solar_details_last_month_solar_total)
    TextView showLastMonthSolarTotalTv;//last month solar total


    /**
     * The three helpers are read from the model in onCreateView, and initData and the event
     * handlers use them afterwards.
     */
    private WorldClockDatabaseHelper worldClockDatabaseHelper;
    private SolarDatabaseHelper solarDatabaseHelper;
    private UserDatabaseHelper userDatabaseHelper;
    /**
     * Last address used for the "current position" city; setWeatherCityName reloads it from
     * Preferences whenever that mode is active.
     */
    private Address mPositionLocal;

    /**
     * The views must be bound before setHarvestingTime and setBattery run, because both write into
     * bound views. The battery request is only sent when a sync controller exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_solar_details_fragment, parent, false);
        ButterKnife.bind(this, view);
        userDatabaseHelper = getModel().getUserDatabaseHelper();
        solarDatabaseHelper = getModel().getSolarDatabaseHelper();
        worldClockDatabaseHelper = getModel().getWorldClockDatabaseHelper();
        if (getModel().getSyncController() != null) {
            getModel().getSyncController().getBatteryLevel();
        }
        setHasOptionsMenu(true);
        setHarvestingTime(Preferences.getSmallSyncCache(getActivity()).getHarvestingTime());
        setBattery(Preferences.getLastKnownBattery(getActivity()));
        new WeatherManager(getContext()).getForecastByType(false);
        return view;
    }

    /**
     * Delegates to the superclass's onCreateView with no parent and no saved state, skipping the
     * inflation and binding done in this class's override.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        return super.onCreateView(inflater, null, null);
    }

    /**
     * The fragment registers here and unregisters in onStop, so events are handled only while it
     * is started. initData then refreshes the city and totals, which may have changed while the
     * fragment was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * The solar icon animation is stopped as well, so no spin keeps running while the fragment is
     * not started.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        PublicUtils.stopFlick(solarIcon);
    }


    /**
     * Refreshes both the weather city label and the weekly and monthly harvest totals; sync-stop
     * and small-sync events reuse it.
     */
    private void initData() {
        setWeatherCityName();
        setLastMonthSolarTotal();
    }

    /**
     * Picks the city name by the stored city type: 0 uses the last known address, 1 uses the home
     * time zone's city, and 2 uses the custom weather city. Any other value, a missing address or
     * a city that cannot be found leaves the label unchanged.
     */
    private void setWeatherCityName() {
        int weatherCityType = Preferences.getWeatherCityType(getActivity());
        if (weatherCityType == 0) {//Current position
            mPositionLocal = Preferences.getLastKnownAddress(getModel());
            if (mPositionLocal != null) {
                // Locality wins when it is present and not empty; otherwise the admin area is
                // used. For example, an empty locality with the admin area "Bavaria" shows
                // Bavaria.
                if (mPositionLocal.getLocality() != null && !mPositionLocal.getLocality().equals("")) {
                    setShowWeatherCityTextView(mPositionLocal.getLocality());
                } else if (mPositionLocal.getAdminArea() != null) {
                    setShowWeatherCityTextView(mPositionLocal.getAdminArea());
                }
            }
        } else if (weatherCityType == 1) {//timezone’s city
            City timeZoneCity = worldClockDatabaseHelper.get(Preferences.getHomeTimeZoneId(getActivity()));
            if (timeZoneCity != null) {
                setShowWeatherCityTextView(timeZoneCity.getName());
            }
        } else if (weatherCityType == 2) {//Custom city
            City customCity = worldClockDatabaseHelper.get(Preferences.getCustomWeatherCityId(getActivity()));
            if (customCity != null) {
                setShowWeatherCityTextView(customCity.getName());
            }
        }
    }

    /**
     * Prefixes the localized weather label, then a single space, then the city name.
     */
    private void setShowWeatherCityTextView(String cityName) {
        showWeatherCityTv.setText(getString(R.string.todays_weather_text) + " " + cityName);
    }

    /**
     * Last week and last month solar harvesting totals, including today's cached harvesting time.
     */
    private void setLastMonthSolarTotal() {
        // The login user is read on every refresh because the stored solar rows are looked up by
        // user id.
        User user = userDatabaseHelper.getLoginUser();
        // The range runs from 30 days ago to yesterday. Today's value is not stored here and is
        // taken from the sync cache instead.
        List<Solar> solarList = solarDatabaseHelper.getMoreDaySolar(user.getUid()
                , new DateTime().minusDays(30).toDate(), new DateTime().minusDays(1).toDate());
        // Both totals start from today's cached harvesting time, so today counts toward the week
        // as well as the month.
        int lastMonthSolarTotalTime = Preferences.getSmallSyncCache(getActivity()).getHarvestingTime();
        int lastWeekSolarTotalTime = lastMonthSolarTotalTime;
        for (int i = 0; i < solarList.size(); i++) {
            Solar solar = solarList.get(i);
            lastMonthSolarTotalTime += solar.getTotalHarvestingTime();
            // Only entries at index 23 and above are added to the week total. With 30 entries that
            // means indices 23 to 29, seven entries plus today. With 23 or fewer entries the week
            // total is just today's cached time.
            if (i > 22) {//last week
                lastWeekSolarTotalTime += solar.getTotalHarvestingTime();
            }

        }
        showLastWeekSolarTotalTv.setText(PublicUtils.timeStringRepresentation(getActivity(), lastWeekSolarTotalTime, TimeRepresentation.LONG));
        showLastMonthSolarTotalTv.setText(PublicUtils.timeStringRepresentation(getActivity(), lastMonthSolarTotalTime, TimeRepresentation.LONG));
    }

    /**
     * Only the disconnected case is handled; a connection event leaves the status and animation as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectionStatusChangeEvent event) {
        if (!event.isConnected()) {//未连接时，充电停止
            showSolarStatusTv.setText(R.string.home_clock_solar_harvest_stand_by);
            PublicUtils.stopFlick(solarIcon);
        }
    }

    /**
     * The charging flag sets the status text and starts or stops the icon spin. The handler then
     * redraws progress from the cache, re-runs initData and refreshes the battery view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmallSyncEvent event) {
        if (event.charging()) {
            showSolarStatusTv.setText(R.string.main_clock_solar_harvesting_title);
            PublicUtils.startSpinAnimation(solarIcon);
        } else {
            showSolarStatusTv.setText(R.string.home_clock_solar_harvest_stand_by);
            PublicUtils.stopFlick(solarIcon);
        }
        setHarvestingTime(Preferences.getSmallSyncCache(getActivity()).getHarvestingTime());
        initData();
        setBattery(Preferences.getLastKnownBattery(getActivity()));
    }

    /**
     * The temperature from the forecast is treated as Celsius and truncated toward zero by the int
     * cast. For example, 21.5 shows as 21 in metric; in imperial, 21.5 × 1.8 + 32 = 70.7 shows as
     * 70.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityForecastChangedEvent event) {
        setWeatherCityName();
        if (Preferences.getIsMetrics(getActivity())) {
            showWeatherTv.setText(event.getHourlyWeather().getSummary() + ", " + (int) event.getHourlyWeather().getTemperature() + getString(R.string.weather_celsius));
        } else {
            showWeatherTv.setText(event.getHourlyWeather().getSummary() + ", " + (int) (event.getHourlyWeather().getTemperature() * 1.8 + 32) + getString(R.string.weather_fahrenheit));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeTimezoneChangedEvent event) {
        setWeatherCityName();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeatherTypeChangedEvent event) {
        setWeatherCityName();
    }

    /**
     * Keeps the event's address, but for city type 0 the name shown still comes from the address
     * that setWeatherCityName reads from Preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationAddressChangedEvent event) {
        mPositionLocal = event.getAddress();
        setWeatherCityName();
    }

    /**
     * Ignores the event's own fields and redraws from the last battery value stored in
     * Preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatteryEvent event) {
        setBattery(Preferences.getLastKnownBattery(getActivity()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSyncEvent event) {
        // The single | evaluates both comparisons, which gives the same result as ||. Totals are
        // refreshed only after a full sync or today's sync stops.
        if (event.getStatus() == OnSyncEvent.SYNC_EVENT.STOPPED | event.getStatus() == OnSyncEvent.SYNC_EVENT.TODAY_SYNC_STOPPED) {
            initData();
        }
    }

    /**
     * Unless the firmware version is 29, a stored offset is added to the reading first. A result
     * below zero shows the "obtain battery" text and asks the sync controller for a new reading.
     */
    private void setBattery(int battery) {
        if (Preferences.getFirmwareVersion(getActivity()) != 29) {
            int cheatCount = Preferences.getCheatBattery(getActivity());
            battery = cheatCount + battery;
        }
        if (battery < 0) {
            showBatteryLevelTv.setText(getString(R.string.obtain_battery));
            if (getModel().getSyncController() != null) {
                getModel().getSyncController().getBatteryLevel();
            }

        } else {
            showBatteryLevelTv.setText(battery + "%");
        }
        // The icon bands are 90 and above full, 61–89 high, and 41–60 half; everything else,
        // including negative values, is low. For example, a reading of 50 with an offset of 5
        // gives 55, which shows the half icon.
        if (battery >= 90) {//FULL
            batteryElectricity.setImageResource(R.drawable.ic_battery_full);
        } else if (battery < 90 && battery > 60) {//HIGH
            batteryElectricity.setImageResource(R.drawable.ic_battery_high);
        } else if (battery <= 60 && battery > 40) {//HALF
            batteryElectricity.setImageResource(R.drawable.ic_battery_half);
        } else {//LOW
            batteryElectricity.setImageResource(R.drawable.ic_battery_low);
        }
    }

    /**
     * A stored goal below zero falls back to 100, so the bar shows the harvesting time as a
     * percentage of the goal. For example, a time of 30 against a goal of 120 gives 30 / 120 × 100
     * = 25. A goal of exactly 0 gives a float Infinity (cast to Integer.MAX_VALUE), or NaN (cast
     * to 0) when the time is also 0.
     */
    private void setHarvestingTime(int harvestingTime) {
        int selectedSolarGoal = Preferences.getLastSelectedSolarGoal(getActivity());
        selectedSolarGoal = selectedSolarGoal < 0 ? 100 : selectedSolarGoal;
        float progress = ((float) harvestingTime / selectedSolarGoal) * 100;
        solarPercentageHPB.setProgress((int) progress);
        solarHarvestTimeTv.setText(PublicUtils.timeStringRepresentation(getActivity(), harvestingTime, TimeRepresentation.LONG));
    }

}
