/*
 * Immutable carrier for three integer readings, pvAdc, batteryAdc and batteryCapacity, set once in
 * the constructor and exposed through getters.
 */
package com.zenderel.lunar.event;

public class BatteryTestEvent {

    private final int pvAdc;
    private final int batteryAdc;
    private final int batteryCapacity;

    public BatteryTestEvent(int pvAdc, int batteryAdc, int batteryCapacity) {
        this.pvAdc = pvAdc;
        this.batteryAdc = batteryAdc;
        this.batteryCapacity = batteryCapacity;
    }

    public int getPvAdc() {
        return pvAdc;
    }

    public int getBatteryAdc() {
        return batteryAdc;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }
}
