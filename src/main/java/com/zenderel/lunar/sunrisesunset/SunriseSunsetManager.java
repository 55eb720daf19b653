/*
 * Keeps the latest sunrise and sunset times for the device's location and publishes them to
 * subscribers. On creation it seeds a BehaviorSubject with values saved in Preferences and
 * registers on the default EventBus. For each LocationAddressChangedEvent that mustSync lets
 * through and that has coordinates, it computes today's times for the address, emits them and
 * saves them, so the next instance starts from them.
 */
package com.zenderel.lunar.sunrisesunset;

import android.content.Context;
import android.location.Address;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.zenderel.lunar.event.bluetooth.LocationAddressChangedEvent;
import com.zenderel.lunar.util.Preferences;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SunriseSunsetManager {

    private Context context;
    private final BehaviorSubject<SunriseSunset> sunriseSunsetObservable;

    public SunriseSunsetManager(Context context) {
        this.context = context;
        // Because the subject is seeded, a subscriber receives the last saved times at once,
        // before any location event arrives.
        sunriseSunsetObservable = BehaviorSubject.createDefault(new SunriseSunset(Preferences.getLastSunrise(context), Preferences.getLastSunset(context), Preferences.getLastSunriseSunsetLocationName(context)));
        EventBus.getDefault().register(this);
    }

    public BehaviorSubject<SunriseSunset> getSunriseSunsetObservable() {
        return sunriseSunsetObservable;
    }

    public boolean mustSync() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Preferences.getLastSyncedSunriseSunset(context);
        // Only day-of-year numbers are compared. A stored day 69 checked against today's day 69
        // gives false, even if the years differ.
        return now.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Subscribe
    public void onEvent(LocationAddressChangedEvent event) {
        if (mustSync()) {
            Address address = event.getAddress();
            if (address.hasLatitude() && address.hasLongitude()) {
                String locationName = address.getLocality();
                // The name falls back from locality to admin area and then to the literal Unknown,
                // so the stored name is never null.
                if (locationName == null) {
                    locationName = address.getAdminArea();
                }
                if (locationName == null) {
                    locationName = "Unknown";
                }

                SunriseSunset sunriseSunset = getSunriseSunset(address.getLatitude(), address.getLongitude(), locationName);
                // Subscribers get the new times before those times are written to Preferences.
                sunriseSunsetObservable.onNext(sunriseSunset);

                Preferences.setLastSunrise(context, sunriseSunset.getSunrise());
                Preferences.setLastSunriseSunsetLocationName(context, locationName);
                Preferences.saveLastSunset(context, sunriseSunset.getSunset());
            }
        }
    }

    public SunriseSunset getSunriseSunset(double latitude, double longitude, String locationName) {
        // The calculator takes the coordinates as strings and uses the device's default time zone.
        // The results are therefore local times for the current date.
        Location location = new Location("" + latitude, "" + longitude);
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, Calendar.getInstance().getTimeZone().getID());

        Calendar sunrise = calculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        Calendar sunset = calculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());

        return new SunriseSunset(sunrise, sunset, locationName);
    }
}
