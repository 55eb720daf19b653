package com.zenderel.lunar.event.bluetooth;

import android.location.Address;

/**
 * Event is fired each time address changes
 */
public class LocationAddressChangedEvent {

    /**
     * The Address is stored as given, with no copy or null check.
     */
    private Address mAddress;

    public LocationAddressChangedEvent(Address mAddress) {
        this.mAddress = mAddress;
    }

    public Address getAddress() {
        return mAddress;
    }
}
