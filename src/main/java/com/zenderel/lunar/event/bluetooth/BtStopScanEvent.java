/*
 * Immutable event reporting the end of a scan and whether a watch was found.
 */
package com.zenderel.lunar.event.bluetooth;

public class BtStopScanEvent {

    private final boolean foundWatch;

    public BtStopScanEvent(boolean foundWatch) {
        this.foundWatch = foundWatch;
    }

    public boolean isFoundWatch() {
        return foundWatch;
    }
}
