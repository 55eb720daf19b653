/*
 * Declares getter and setter pairs for a city record: id, three name strings, three country
 * strings, latitude and longitude as doubles, selection state and a time-zone link.
 */
package io.realm;

import java.util.Date;

import net.zenderel.models.model.TimeZone;

public interface CityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$hantName();
    public void realmSet$hantName(String value);
    public String realmGet$hansName();
    public void realmSet$hansName(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$hantCountryName();
    public void realmSet$hantCountryName(String value);
    public String realmGet$hansCountryName();
    public void realmSet$hansCountryName(String value);
    public double realmGet$lat();
    public void realmSet$lat(double value);
    public double realmGet$lng();
    public void realmSet$lng(double value);
    /**
     * lastSelected is a Date object, so unlike the primitive fields it can hold null.
     */
    public Date realmGet$lastSelected();
    public void realmSet$lastSelected(Date value);
    public boolean realmGet$selected();
    public void realmSet$selected(boolean value);
    /**
     * The time zone is declared twice, as an integer id here and as a TimeZone reference below,
     * and nothing in this interface keeps the two in step.
     */
    public int realmGet$timezone_id();
    public void realmSet$timezone_id(int value);
    public TimeZone realmGet$timezoneRef();
    public void realmSet$timezoneRef(TimeZone value);
}
