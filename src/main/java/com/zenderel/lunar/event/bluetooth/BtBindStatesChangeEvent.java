/*
 * Pairs a bind flag with the BluetoothDevice it concerns; both values are fixed by the
 * constructor, since no setters exist.
 */
package com.zenderel.lunar.event.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BtBindStatesChangeEvent {

    private boolean isBind;
    private BluetoothDevice device;

    public BtBindStatesChangeEvent(boolean isBind, BluetoothDevice device) {
        this.isBind = isBind;
        this.device = device;
    }

    public boolean isBind() {
        return isBind;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
