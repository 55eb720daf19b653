/*
 * Tracks the phone's position and keeps the last fix and its address in Preferences, posting both
 * over EventBus. startUpdateLocation registers this listener with the providers and replays each
 * provider's cached fix through onLocationChanged. That method saves the coordinates and posts
 * LocationChangedEvent at once. It then reverse-geocodes on an IO thread and, back on the main
 * thread, saves and posts the first address. The coordinates and the address can therefore
 * disagree until geocoding finishes.
 */
package com.zenderel.lunar.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.zenderel.lunar.event.LocationChangedEvent;
import com.zenderel.lunar.event.bluetooth.LocationAddressChangedEvent;
import com.zenderel.lunar.util.Preferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows the phone's location: stores each fix and its address as the last known ones and posts
 * them.
 */
public class LocationController implements LocationListener {

    private final Context context;
    private final Geocoder geocoder;

    public LocationController(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    @SuppressLint("MissingPermission")
    public void startUpdateLocation() {
        // Either the coarse or the fine permission is enough; with neither, nothing is registered
        // and no event fires.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(false) also lists disabled providers, so updates are requested from every
        // provider.
        for (String provider : manager.getProviders(false)) {
            // Updates come at most every 10 minutes (600000 ms) and after 1000 m of movement, and
            // they are delivered on the main looper.
            manager.requestLocationUpdates(provider, 10 * 60 * 1000, 1000, this, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            // Cached fixes are handled at once, one per provider, so the provider listed last
            // overwrites the stored coordinates.
            if (last != null) onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The coordinates are stored as floats, which keep about seven significant digits.
        Preferences.setLastKnownLatitude(context, (float) location.getLatitude());
        Preferences.setLastKnownLongitude(context, (float) location.getLongitude());
        EventBus.getDefault().post(new LocationChangedEvent(location));
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() throws Exception {
                return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Address>>() {
            @Override
            public void accept(List<Address> addresses) {
                // If no address is found, the address stored earlier stays in place.
                if (addresses.isEmpty()) return;
                Preferences.setLastKnownAddress(context, addresses.get(0));
                EventBus.getDefault().post(new LocationAddressChangedEvent(addresses.get(0)));
            }
        }, new Consumer<Throwable>() {
            // Geocoder errors, such as an IOException when the lookup fails, are swallowed here
            // and leave the stored address unchanged.
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
