/*
 * A city stored in Realm under a random int key, with names, country names, coordinates, a
 * last-selected time and a selected flag. Its time zone is held twice: as a number in timezone_id
 * and as a linked TimeZone object.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class City extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    private String hantName;
    private String hansName;
    private String country;
    private String hantCountryName;
    private String hansCountryName;
    private double lat;
    private double lng;
    private Date lastSelected;
    private boolean selected;
    private int timezone_id;
    private TimeZone timezoneRef;

    public City() {
        // Picks a random non-negative primary key; random() is below 1, so 0.5 gives
        // floor(1073741823.5) = 1073741823, and the result stays below Integer.MAX_VALUE.
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTimezoneId() {
        return timezone_id;
    }

    public TimeZone getTimezoneRef() {
        return timezoneRef;
    }

    /**
     * Sets only the linked object; timezone_id is left as it was.
     */
    public void setTimezoneRef(TimeZone timezoneRef) {
        this.timezoneRef = timezoneRef;
    }
}
