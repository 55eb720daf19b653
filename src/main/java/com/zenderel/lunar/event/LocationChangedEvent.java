/*
 * Carries a raw location fix, which LocationController posts before it looks up that fix's
 * address.
 */
package com.zenderel.lunar.event;

import android.location.Location;

public class LocationChangedEvent {

    private final Location location;

    public LocationChangedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
