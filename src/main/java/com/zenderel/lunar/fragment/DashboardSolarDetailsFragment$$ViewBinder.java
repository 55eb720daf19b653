/*
 * Connects each view field of the solar details fragment to its layout view, and later releases
 * them. bind looks up every required view in the given source by resource id, casts it to the
 * field's declared type and assigns it to the target. unbind clears those same ten fields. The two
 * methods must be kept in step whenever a bound field is added or removed.
 */
package com.zenderel.lunar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenderel.lunar.R;

public class DashboardSolarDetailsFragment$$ViewBinder<T extends DashboardSolarDetailsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout without one of these ids fails here rather than leaving
     * a null field. The quoted field description is only used to identify the field in that
     * failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch for each lookup before it is cast into the matching target field.
        View view;
        view = finder.findRequiredView(source, R.id.show_solar_details_fragment_weather_describe_tv, "field 'showWeatherCityTv'");
        target.showWeatherCityTv = finder.castView(view, R.id.show_solar_details_fragment_weather_describe_tv, "field 'showWeatherCityTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_fragment_icon, "field 'solarIcon'");
        target.solarIcon = finder.castView(view, R.id.main_solar_details_fragment_icon, "field 'solarIcon'");
        view = finder.findRequiredView(source, R.id.show_battery_electricity_iv, "field 'batteryElectricity'");
        target.batteryElectricity = finder.castView(view, R.id.show_battery_electricity_iv, "field 'batteryElectricity'");
        view = finder.findRequiredView(source, R.id.show_solar_details_fragment_weather_tv, "field 'showWeatherTv'");
        target.showWeatherTv = finder.castView(view, R.id.show_solar_details_fragment_weather_tv, "field 'showWeatherTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_status_tv, "field 'showSolarStatusTv'");
        target.showSolarStatusTv = finder.castView(view, R.id.main_solar_details_status_tv, "field 'showSolarStatusTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_battery_percentage_tv, "field 'showBatteryLevelTv'");
        target.showBatteryLevelTv = finder.castView(view, R.id.main_solar_details_battery_percentage_tv, "field 'showBatteryLevelTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_solar_harvest_time_tv, "field 'solarHarvestTimeTv'");
        target.solarHarvestTimeTv = finder.castView(view, R.id.main_solar_details_solar_harvest_time_tv, "field 'solarHarvestTimeTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_horizontalProgressBar, "field 'solarPercentageHPB'");
        target.solarPercentageHPB = finder.castView(view, R.id.main_solar_details_horizontalProgressBar, "field 'solarPercentageHPB'");
        view = finder.findRequiredView(source, R.id.main_solar_details_last_week_solar_total, "field 'showLastWeekSolarTotalTv'");
        target.showLastWeekSolarTotalTv = finder.castView(view, R.id.main_solar_details_last_week_solar_total, "field 'showLastWeekSolarTotalTv'");
        view = finder.findRequiredView(source, R.id.main_solar_details_last_month_solar_total, "field 'showLastMonthSolarTotalTv'");
        target.showLastMonthSolarTotalTv = finder.castView(view, R.id.main_solar_details_last_month_solar_total, "field 'showLastMonthSolarTotalTv'");
    }

    /**
     * Sets every view reference back to null so the target no longer holds the view hierarchy
     * after unbinding; after this the fragment must not touch these fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.showWeatherCityTv = null;
        target.solarIcon = null;
        target.batteryElectricity = null;
        target.showWeatherTv = null;
        target.showSolarStatusTv = null;
        target.showBatteryLevelTv = null;
        target.solarHarvestTimeTv = null;
        target.solarPercentageHPB = null;
        target.showLastWeekSolarTotalTv = null;
        target.showLastMonthSolarTotalTv = null;
    }
}
