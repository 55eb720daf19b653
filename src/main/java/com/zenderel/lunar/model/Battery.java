/*
 * Immutable holder for a watch battery's level and capacity, both set once in the constructor.
 */
package com.zenderel.lunar.model;

/**
 * Watch battery level object
 *
 */
public class Battery {

    /**
     * Java bytes are signed, so each value ranges from -128 to 127.
     */
    private byte batteryLevel;
    private byte batteryCapacity;

    public Battery(byte batteryLevel, byte batteryCapacity) {
        this.batteryLevel = batteryLevel;
        this.batteryCapacity = batteryCapacity;
    }

    public byte getBatteryLevel() {
        return batteryLevel;
    }

    public byte getBatteryCapacity() {
        return batteryCapacity;
    }
}
