/*
 * Holds one flag, read through isEnable, that says whether Bluetooth is enabled.
 */
package com.zenderel.lunar.event.bluetooth;

public class BluetoothEnableStatusEvent {

    private boolean enable;

    public BluetoothEnableStatusEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
