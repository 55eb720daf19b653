/*
 * Reports whether location can be used: a system LocationManager is looked up once, and the checks
 * report whether the GPS or network provider is enabled and whether coarse or fine location
 * permission is granted. Each provider check first guards against a device with no location
 * service, so callers can query without their own null checks.
 */
package net.zenderel.library.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

public class LocationController {
    private final LocationManager locationManager;
    private final Context context;

    public LocationController(Context c) {
        // Can be null when the system offers no location service; supportsLocationService relies
        // on this.
        locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        this.context = c;
    }

    public boolean isLocationTurnedOn() {
        // Either provider is enough; both disabled, or no location service at all, gives false.
        return isGpsProviderTurnedOn() || isNetworkProviderTurnedOn();
    }

    public boolean isGpsProviderTurnedOn() {
        if (!supportsLocationService()) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkProviderTurnedOn() {
        if (!supportsLocationService()) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean supportsLocationService() {
        return locationManager != null;
    }

    public boolean hasPermission() {
        // Either grant counts, so fine permission alone also returns true.
        return hasCoarseLocationPermission() || hasFineLocationPermission();
    }

    public boolean hasCoarseLocationPermission() {
        // Checked at call time, so grants or revocations made after construction are reflected.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasFineLocationPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ;
    }

}
