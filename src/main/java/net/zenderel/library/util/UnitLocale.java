package net.zenderel.library.util;

import java.util.Locale;

public enum UnitLocale {
    /**
     * Units used by most of the world. Kilometers, Kilograms, Celsius, etc
     */
    METRIC,

    /**
     * Units used in the US, Liberia and Myanmar. Miles, pounds, Fahrenheit, etc
     */
    IMPERIAL;


    public static UnitLocale getDefault() {
        return getFrom(Locale.getDefault());
    }

    /**
     * Only the country code is checked. A locale with no country falls through to METRIC.
     */
    public static UnitLocale getFrom(Locale locale) {
        String country = locale.getCountry();

        if ("US".equals(country)) return IMPERIAL;
        else if ("LR".equals(country)) return IMPERIAL;
        else if ("MM".equals(country)) return IMPERIAL;

        return METRIC;
    }
}
