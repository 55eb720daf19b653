/*
 * Event that reports only whether a request succeeded, as one boolean flag.
 */
package com.zenderel.lunar.event.bluetooth;

public class RequestResponseEvent {

    private final boolean success;

    public RequestResponseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
