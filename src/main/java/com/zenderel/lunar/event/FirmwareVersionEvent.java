/*
 * Immutable event carrying a single integer firmware version fixed at construction.
 */
package com.zenderel.lunar.event;

public class FirmwareVersionEvent {

    private final int version;

    public FirmwareVersionEvent(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
