/*
 * Drives the dashboard clock screen: home city name with a ticking time, the next sunrise or
 * sunset, today's sleep total, steps and solar harvesting time against their goals, charging
 * state, and ADC and battery voltage readouts. onResume fills the views from the databases and the
 * cached small-sync data, then starts two Rx subscriptions, a one-second clock ticker and a
 * sunrise/sunset stream. onStop disposes both and sets them back to null, so the null checks in
 * onResume restart them. EventBus is registered in onStart and unregistered in onStop. While the
 * fragment is started, sync, Bluetooth, battery-test and home-timezone events refresh the views.
 */
package com.zenderel.lunar.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zenderel.lunar.R;
import com.zenderel.lunar.activity.EditWorldClockActivity;
import com.zenderel.lunar.activity.GoalsSettingActivity;
import com.zenderel.lunar.base.BaseFragment;
import com.zenderel.lunar.event.BatteryTestEvent;
import com.zenderel.lunar.event.HomeTimezoneChangedEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.OnSyncEvent;
import com.zenderel.lunar.event.bluetooth.SmallSyncEvent;
import com.zenderel.lunar.model.SleepData;
import com.zenderel.lunar.model.SmallSyncData;
import com.zenderel.lunar.sunrisesunset.SunriseSunset;
import com.zenderel.lunar.sunrisesunset.SunriseSunsetManager;
import com.zenderel.lunar.util.Preferences;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.SleepDataHandler;
import com.zenderel.lunar.util.SleepDataUtils;
import com.zenderel.lunar.util.TimeRepresentation;
import com.zenderel.lunar.view.RoundProgressBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import net.zenderel.models.helper.SleepDatabaseHelper;
import net.zenderel.models.helper.StepsDatabaseHelper;
import net.zenderel.models.helper.UserDatabaseHelper;
import net.zenderel.models.helper.WorldClockDatabaseHelper;
import net.zenderel.models.model.City;
import net.zenderel.models.model.Sleep;
import net.zenderel.models.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class DashboardClockFragment extends BaseFragment {

    @Bind(R.id.main_sleep_value_textview)
    TextView sleepDurationTextView;
    @Bind(R.id.main_home_city_time_button)
    Button homeCityTimeButton;
    @Bind(R.id.main_home_city_name_textview)
    TextView homeCityNameTextView;
    @Bind(R.id.main_home_country_name_textview)
    TextView homeCountryNameTextView;
    @Bind(R.id.main_sunrise_time_textview)
    TextView sunriseSunsetTextView;
    @Bind(R.id.main_sunrise_city_name_textview)
    TextView sunriseCityName;
    @Bind(R.id.main_steps_progressbar)
    RoundProgressBar goalProgress;
    @Bind(R.id.main_steps_value_button)
    Button stepsCountButton;
    @Bind(R.id.steps_of_goal_percentage)
    TextView goalPercentage;
    @Bind(R.id.main_sunrise_imageview)
    AppCompatImageView sunriseOrSunsetIv;
    @Bind(R.id.main_clock_sunrise_title)
    TextView sunriseTv;
    @Bind(R.id.main_charging_status_textview)
    TextView solarHarvestStatus;
    @Bind(R.id.main_solar_harvesting_duration_button)
    Button harvestDurationButton;
    @Bind(R.id.main_solar_harvesting_percentage_textview)
    TextView harvestPercentageTextView;
    @Bind(R.id.lunar_main_clock_charging_status_image)
    AppCompatImageView solarIcon;

    @Bind(R.id.lunar_dashboard_adc_tv)
    TextView adcTv;

    @Bind(R.id.lunar_dashboard_battery_tv)
    TextView batteryTv;

    /**
     * Flipped after every tick and passed to simpleTimeFormatter, so consecutive seconds format
     * the time with alternating flag values.
     */
    private boolean homeTimeColon = false;
    /**
     * Null when no clock ticker runs. setHomeCityData starts a ticker only when this is null, and
     * onStop and the HomeTimezoneChangedEvent handler dispose it and reset it to null.
     */
    private Disposable secondsFlickerDisposable = null;
    /**
     * Null means no sunrise/sunset subscription is active. The guard in initData relies on this.
     */
    private Disposable sunsetSunriseDisposable = null;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent. ButterKnife.bind then fills the @Bind fields and wires the
        // @OnClick and @OnLongClick methods through DashboardClockFragment$$ViewBinder.
        View v = inflater.inflate(R.layout.main_fragment_clock_layout,null);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onStart() {
        // Registration is paired with the unregister in onStop, so the event handlers that write
        // to views only run while the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Stops the icon animation that a charging SmallSyncEvent may have started.
        PublicUtils.stopFlick(solarIcon);

        // Each subscription is disposed and also nulled. Without the reset, the null guards would
        // skip restarting it on the next onResume.
        if(secondsFlickerDisposable != null){
            secondsFlickerDisposable.dispose();
            secondsFlickerDisposable = null;
        }

        if (sunsetSunriseDisposable != null){
            sunsetSunriseDisposable.dispose();
            sunsetSunriseDisposable = null;
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        setSleepFromDatabase();
        setHasOptionsMenu(true);

        // Shows the last cached steps and harvesting time until a fresh SmallSyncEvent or a
        // finished sync replaces them.
        SmallSyncData smallSyncData = Preferences.getSmallSyncCache(getActivity());
        setSteps(smallSyncData.getSteps());
        setSolar(smallSyncData.getHarvestingTime());

        setHomeCityData();

        initData();
    }

    private void initData() {

        // The context is captured once, when the subscription is made. If it is null then, every
        // emission returns early without touching the views.
        final Context context = getContext();
        // Subscribes only when none is active, so repeated onResume calls don't stack
        // subscriptions.
        if(sunsetSunriseDisposable == null)
            sunsetSunriseDisposable = new SunriseSunsetManager(getActivity()).getSunriseSunsetObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SunriseSunset>() {
                    @Override
                    public void accept(SunriseSunset sunriseSunset) throws Exception {
                        if(context == null)return;

                        Address address = Preferences.getLastKnownAddress(context);
                        SunriseSunset sunriseSunsetData;
                        // A location name of "Unknown" from the stream is recomputed from the last
                        // known address's coordinates and locality. Without an address, the
                        // emitted value is used as it is, label included.
                        if("Unknown".equals(sunriseSunset.getLocationName()) && address != null) {
                            SunriseSunsetManager manager = new SunriseSunsetManager(context);
                            sunriseSunsetData = manager.getSunriseSunset(address.getLatitude(),
                                    address.getLongitude(), address.getLocality());
                        }else{
                            sunriseSunsetData = sunriseSunset;
                        }

                        // Only the sunrise time decides the branch. For example, with sunrise at
                        // 06:10 and the time now 08:00, sunrise is in the past, so the sunset
                        // time, title and icon are shown. Before 06:10 the sunrise is shown.
                        if(sunriseSunsetData.getSunrise().getTime().getTime() < (new Date()).getTime())
                        {
                            sunriseSunsetTextView.setText(sunriseSunsetData.getSunsetString(context));
                            sunriseTv.setText(getString(R.string.main_clock_home_city_sunset));
                            sunriseOrSunsetIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sunset_icon));
                        }
                        else
                        {
                            sunriseSunsetTextView.setText(sunriseSunsetData.getSunriseString(context));
                            sunriseOrSunsetIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sunrise_icon));
                            sunriseTv.setText(getString(R.string.main_clock_home_city_sunrise));
                        }
                        // The label comes from the data actually displayed, so a recomputed value
                        // shows the address's locality.
                        sunriseCityName.setText(sunriseSunsetData.getLocationName());

                    }
                });

    }

    private void setHomeCityData() {
        // Looks the home city up by the stored home time zone id. When no city matches, the name
        // and country come from the last known address instead.
        final City homeCity = (new WorldClockDatabaseHelper(getActivity()))
                .get(Preferences.getHomeTimeZoneId(getActivity()));
        final String cityName;
        final String countryName;
        if(homeCity!=null)
        {
            cityName = homeCity.getName();
            countryName = homeCity.getCountry();
        }
        else
        {
            Address address = Preferences.getLastKnownAddress(getActivity());
            cityName = address.getLocality();
            countryName = address.getCountryName();
        }

        homeCityNameTextView.setText(cityName);
        homeCountryNameTextView.setText(countryName);

        // Only the first call starts the ticker. Every later tick uses the homeCity captured here,
        // even if the home city changes afterwards.
        if(secondsFlickerDisposable == null)
        secondsFlickerDisposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Calendar calendar = Calendar.getInstance();

                        // For a known home city, the calendar is read in UTC and shifted by the
                        // city's offset in minutes, including DST. An offset of 60 turns 12:00 UTC
                        // into 13:00. With no home city, the device's default time zone is shown.
                        if (homeCity != null) {
                            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                            calendar.add(Calendar.MINUTE, homeCity.getTimezoneRef().getOffsetWithDst());
                        }
                        homeCityTimeButton.setText(PublicUtils.simpleTimeFormatter(calendar, getActivity(), homeTimeColon));
                        homeTimeColon = !homeTimeColon;
                    }
                });
    }

    private void setSleepFromDatabase()
    {

        User currentUser = new UserDatabaseHelper(getActivity()).getLoginUser();
        // Loads the logged-in user's sleep records for today. SleepDataHandler then turns them
        // into the SleepData list for the same date.
        Sleep[] sleepArray = (new SleepDatabaseHelper(getActivity())).getDailySleep(currentUser.getUid(), new Date());

        SleepDataHandler sleepDataHandler = new SleepDataHandler(Arrays.asList(sleepArray));

        List<SleepData> sleepDataList = sleepDataHandler.getSleepData(new Date());

        if (!sleepDataList.isEmpty())
        {
            SleepData sleepData;
            // Exactly two entries are combined with mergeYesterdayToday, taking them in list
            // order. With any other non-zero count, only the first entry is used.
            if(sleepDataList.size()==2){
                sleepData = SleepDataUtils.mergeYesterdayToday(sleepDataList.get(0), sleepDataList.get(1));
            } else {
                sleepData = sleepDataList.get(0);
            }
            sleepDurationTextView.setText(PublicUtils.timeStringRepresentation(getActivity(), sleepData.getTotalSleep(), TimeRepresentation.SHORT));
        }
        else
        {
            // With no sleep data, a total of 0 is formatted, so the view never keeps an earlier
            // value.
            sleepDurationTextView.setText(PublicUtils.timeStringRepresentation(getActivity(), 0 , TimeRepresentation.SHORT));
        }
    }

    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    public void setSolar(int solarSec) {
        harvestDurationButton.setText(PublicUtils.timeStringRepresentation(getActivity(), solarSec, TimeRepresentation.SHORT));
        // -1 means no solar goal has been selected yet
        if(Preferences.getLastSelectedSolarGoal(getActivity()) == -1)
        {
            harvestPercentageTextView.setText(getString(R.string.click_to_set_goal));
        }
        else
        {
            // The float division keeps fractions from truncating to zero before scaling. solarSec
            // 1800 with a goal of 3600 gives 50, and 1799 gives 49.97, which the cast truncates to
            // 49. Values above 100 are shown as 100.
            int goalPercentage = (int) ((((float)solarSec)/ Preferences.getLastSelectedSolarGoal(getActivity()))*100);
            harvestPercentageTextView.setText(getString(R.string.percentage_of_goal, goalPercentage >= 100 ? 100 : goalPercentage));
        }
    }

    @SuppressLint("StringFormatMatches")
    public void setSteps(int steps)
    {
        stepsCountButton.setText(steps + "");
        // With a negative goal, the text asks the user to set one and the progress bar is left
        // unchanged.
        if(Preferences.getLastSelectedStepsGoal(getActivity()) < 0)
        {
            goalPercentage.setText(getResources().getString(R.string.click_to_set_goal));
        }
        else
        {
            // 7500 steps against a goal of 10000 gives 75. This value is not capped, so 12000
            // steps shows 120.
            float floatPer = steps / (float)Preferences.getLastSelectedStepsGoal(getActivity()) *100;
            goalProgress.setProgress((int)floatPer);
            goalPercentage.setText(getResources().getString(R.string.percentage_of_goal, (int)floatPer ));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnSyncEvent event)
    {
        // Only a finished today-sync reloads sleep, and today's steps from the steps database
        // keyed by the start of today.
        if(event.getStatus()== OnSyncEvent.SYNC_EVENT.TODAY_SYNC_STOPPED){
            setSleepFromDatabase();
            User currentUser = (new UserDatabaseHelper(getContext())).getLoginUser();

            setSteps((new StepsDatabaseHelper(getActivity())).get(currentUser.getUid(), new DateTime().withTimeAtStartOfDay().toDate()).getSteps());
        }
    }

    /**
     * Tracks whether the ADC line is visible. Each long press on the clock flips it.
     */
    private boolean adcIsShowing;

    @OnLongClick(R.id.dashboard_clock_ac)
    public boolean showAdc() {
        // Every long press hides the battery line, whichever way the ADC line is toggled.
        batteryTv.setVisibility(View.INVISIBLE);
        if(!adcIsShowing) {
            adcIsShowing = true;
            adcTv.setVisibility(View.VISIBLE);
        } else {
            adcIsShowing = false;
            adcTv.setVisibility(View.INVISIBLE);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmallSyncEvent event)
    {
        SmallSyncData smallSyncData = event.getData();
        setSolar(smallSyncData.getHarvestingTime());
        // Charging spins the solar icon. Otherwise the icon's animation is stopped and the status
        // reads stand-by.
        if (event.charging()) {
            solarHarvestStatus.setText(R.string.home_clock_solar_harvest_charge);
            PublicUtils.startSpinAnimation(solarIcon);
        }
        else
        {
            solarHarvestStatus.setText(R.string.home_clock_solar_harvest_stand_by);
            PublicUtils.stopFlick(solarIcon);
        }
        // A battery value of -1 makes the battery formula (-1 + 1) * ..., so the battery line
        // reads 0.
        setAdcInfo(event.getAdc(), -1);
        setSteps(smallSyncData.getSteps());
    }

    @OnClick(R.id.main_steps_value_button)
    public void onStepsButtonClicked() {
        startActivity(new Intent(getActivity(), GoalsSettingActivity.class));
    }

    @OnClick(R.id.main_solar_harvesting_duration_button)
    public void onHarvestingDurationClicked() {
        startActivity(new Intent(getActivity(), GoalsSettingActivity.class));
    }

    @OnClick(R.id.main_home_city_time_button)
    public void onHomeCityTimeClicked()
    {
        Intent intent = new Intent(getContext(), EditWorldClockActivity.class);
        // Request code 6 identifies the world clock editor when its result comes back to this
        // fragment.
        startActivityForResult(intent,6);
    }

    /**
     * Unlike the other handlers, this one has no threadMode, so EventBus calls it on the posting
     * thread. It then asks the sync controller to send world time.
     */
    @Subscribe
    public void onEvent(HomeTimezoneChangedEvent event){
        // The running timer keeps the city it was started with, so it ends here, and the onResume
        // after the pick starts one for the new home city.
        if(secondsFlickerDisposable != null){
            secondsFlickerDisposable.dispose();
            secondsFlickerDisposable = null;
        }
        getModel().getSyncController().syncWorldTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectionStatusChangeEvent event)
    {
        // Only a disconnect changes the display, to stand-by with the icon stopped. A reconnect
        // waits for the next SmallSyncEvent.
        if(!event.isConnected())
        {
            solarHarvestStatus.setText(R.string.home_clock_solar_harvest_stand_by);
            PublicUtils.stopFlick(solarIcon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BatteryTestEvent event){
        setAdcInfo(event.getPvAdc(), event.getBatteryAdc());
    }

    public void setAdcInfo(int adc, int battery) {
        DecimalFormat df = new DecimalFormat("#.####");
        // pv voltage is (adc + 1) * 360 / 1024 / 100. adc 511 gives 512 * 360 / 1024 = 180, then
        // 1.8. adc 1023 gives 3.6. The #.#### pattern prints up to four decimals without trailing
        // zeros.
        adcTv.setText("adc: " + adc + ", pv voltage:" + df.format((adc + 1.0f) * 360f / 1024f / 100f));
        // Battery voltage is (battery + 1) * 50040 / 102400 / 100. battery 1023 gives 1024 * 50040
        // / 102400 = 500.4, printed as 5.004.
        batteryTv.setText("battery voltage: " + df.format((float) ((battery + 1.0) * 50040.0 / 102400.0) / 100f));
    }
}
