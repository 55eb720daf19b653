/*
 * Event that wraps a Battery value for subscribers; it holds the reference and adds no behaviour.
 */
package com.zenderel.lunar.event.bluetooth;

import com.zenderel.lunar.model.Battery;

public class BatteryEvent {

    private final Battery battery;

    public BatteryEvent(Battery battery) {
        this.battery = battery;
    }

    public Battery getBattery() {
        return battery;
    }
}
