/*
 * Event that reports only whether a find-watch attempt succeeded, as one boolean.
 */
package com.zenderel.lunar.event.bluetooth;

public class FindWatchEvent {

    private final boolean success;

    public FindWatchEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
