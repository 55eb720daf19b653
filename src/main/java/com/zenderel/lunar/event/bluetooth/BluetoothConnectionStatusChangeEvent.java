/*
 * Pairs a connection flag with the BluetoothDevice it concerns; both fields are set only in the
 * constructor and read through isConnected and getDevice.
 */
package com.zenderel.lunar.event.bluetooth;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnectionStatusChangeEvent {

    private boolean connect;
    private BluetoothDevice device;

    public BluetoothConnectionStatusChangeEvent(boolean connect, BluetoothDevice device) {
        this.connect = connect;
        this.device = device;
    }

    public boolean isConnected() {
        return connect;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
