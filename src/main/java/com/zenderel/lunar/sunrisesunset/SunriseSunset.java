/*
 * Holds a sunrise time and a sunset time together with the name of the place they belong to. It
 * formats either time as text through PublicUtils.simpleTimeFormatter, passing true as the flag.
 */
package com.zenderel.lunar.sunrisesunset;

import android.content.Context;

import com.zenderel.lunar.util.PublicUtils;

import java.util.Calendar;

public class SunriseSunset {

    private final Calendar sunrise;
    private final Calendar sunset;
    private final String locationName;

    public SunriseSunset(Calendar sunrise, Calendar sunset, String locationName) {
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.locationName = locationName;
    }

    public Calendar getSunrise() {
        return sunrise;
    }

    public Calendar getSunset() {
        return sunset;
    }

    /**
     * The Context is passed on to the formatter for each call and is never stored.
     */
    public String getSunriseString(Context context) {
        return PublicUtils.simpleTimeFormatter(sunrise, context, true);
    }

    public String getSunsetString(Context context) {
        return PublicUtils.simpleTimeFormatter(sunset, context, true);
    }

    public String getLocationName() {

        return locationName;
    }
}
