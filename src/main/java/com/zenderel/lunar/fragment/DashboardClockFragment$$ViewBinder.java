/*
 * Connects DashboardClockFragment's view fields to the inflated layout and routes taps to its
 * handler methods through ButterKnife's Finder. bind runs once per inflated view. For each id it
 * looks the view up, casts it into the matching package-private field of the target, and for three
 * buttons attaches a debounced click listener. It also puts a long-click listener on one view that
 * has no field. unbind only clears the fields that bind assigned, so the target drops its view
 * references while the listeners stay on the views.
 */
package com.zenderel.lunar.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenderel.lunar.R;
import com.zenderel.lunar.view.RoundProgressBar;

/**
 * The type bound lets one binder serve DashboardClockFragment and its subclasses. ButterKnife.bind
 * finds this class by the target's class name plus the $$ViewBinder suffix.
 */
public class DashboardClockFragment$$ViewBinder<T extends com.zenderel.lunar.fragment.DashboardClockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.main_sleep_value_textview, "field 'sleepDurationTextView'");
    target.sleepDurationTextView = finder.castView(view, R.id.main_sleep_value_textview, "field 'sleepDurationTextView'");
    // The description names both the field and the click method, so a missing id reports both in
    // the exception message.
    view = finder.findRequiredView(source, R.id.main_home_city_time_button, "field 'homeCityTimeButton' and method 'onHomeCityTimeClicked'");
    target.homeCityTimeButton = finder.castView(view, R.id.main_home_city_time_button, "field 'homeCityTimeButton'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, which
    // helps keep a fast double tap from opening the world clock screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeCityTimeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main_home_city_name_textview, "field 'homeCityNameTextView'");
    target.homeCityNameTextView = finder.castView(view, R.id.main_home_city_name_textview, "field 'homeCityNameTextView'");
    view = finder.findRequiredView(source, R.id.main_home_country_name_textview, "field 'homeCountryNameTextView'");
    target.homeCountryNameTextView = finder.castView(view, R.id.main_home_country_name_textview, "field 'homeCountryNameTextView'");
    view = finder.findRequiredView(source, R.id.main_sunrise_time_textview, "field 'sunriseSunsetTextView'");
    target.sunriseSunsetTextView = finder.castView(view, R.id.main_sunrise_time_textview, "field 'sunriseSunsetTextView'");
    view = finder.findRequiredView(source, R.id.main_sunrise_city_name_textview, "field 'sunriseCityName'");
    target.sunriseCityName = finder.castView(view, R.id.main_sunrise_city_name_textview, "field 'sunriseCityName'");
    // castView checks the view against the field's declared type, here RoundProgressBar. A layout
    // that uses another widget class for this id fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.main_steps_progressbar, "field 'goalProgress'");
    target.goalProgress = finder.castView(view, R.id.main_steps_progressbar, "field 'goalProgress'");
    view = finder.findRequiredView(source, R.id.main_steps_value_button, "field 'stepsCountButton' and method 'onStepsButtonClicked'");
    target.stepsCountButton = finder.castView(view, R.id.main_steps_value_button, "field 'stepsCountButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepsButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.steps_of_goal_percentage, "field 'goalPercentage'");
    target.goalPercentage = finder.castView(view, R.id.steps_of_goal_percentage, "field 'goalPercentage'");
    view = finder.findRequiredView(source, R.id.main_sunrise_imageview, "field 'sunriseOrSunsetIv'");
    target.sunriseOrSunsetIv = finder.castView(view, R.id.main_sunrise_imageview, "field 'sunriseOrSunsetIv'");
    view = finder.findRequiredView(source, R.id.main_clock_sunrise_title, "field 'sunriseTv'");
    target.sunriseTv = finder.castView(view, R.id.main_clock_sunrise_title, "field 'sunriseTv'");
    view = finder.findRequiredView(source, R.id.main_charging_status_textview, "field 'solarHarvestStatus'");
    target.solarHarvestStatus = finder.castView(view, R.id.main_charging_status_textview, "field 'solarHarvestStatus'");
    view = finder.findRequiredView(source, R.id.main_solar_harvesting_duration_button, "field 'harvestDurationButton' and method 'onHarvestingDurationClicked'");
    target.harvestDurationButton = finder.castView(view, R.id.main_solar_harvesting_duration_button, "field 'harvestDurationButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHarvestingDurationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main_solar_harvesting_percentage_textview, "field 'harvestPercentageTextView'");
    target.harvestPercentageTextView = finder.castView(view, R.id.main_solar_harvesting_percentage_textview, "field 'harvestPercentageTextView'");
    view = finder.findRequiredView(source, R.id.lunar_main_clock_charging_status_image, "field 'solarIcon'");
    target.solarIcon = finder.castView(view, R.id.lunar_main_clock_charging_status_image, "field 'solarIcon'");
    view = finder.findRequiredView(source, R.id.lunar_dashboard_adc_tv, "field 'adcTv'");
    target.adcTv = finder.castView(view, R.id.lunar_dashboard_adc_tv, "field 'adcTv'");
    view = finder.findRequiredView(source, R.id.lunar_dashboard_battery_tv, "field 'batteryTv'");
    target.batteryTv = finder.castView(view, R.id.lunar_dashboard_battery_tv, "field 'batteryTv'");
    // This id has no field, so only the long-click handler is wired. The listener returns
    // showAdc's result, and that result decides whether Android treats the long press as consumed.
    view = finder.findRequiredView(source, R.id.dashboard_clock_ac, "method 'showAdc'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.showAdc();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.sleepDurationTextView = null;
    target.homeCityTimeButton = null;
    target.homeCityNameTextView = null;
    target.homeCountryNameTextView = null;
    target.sunriseSunsetTextView = null;
    target.sunriseCityName = null;
    target.goalProgress = null;
    target.stepsCountButton = null;
    target.goalPercentage = null;
    target.sunriseOrSunsetIv = null;
    target.sunriseTv = null;
    target.solarHarvestStatus = null;
    target.harvestDurationButton = null;
    target.harvestPercentageTextView = null;
    target.solarIcon = null;
    target.adcTv = null;
    target.batteryTv = null;
  }
}
