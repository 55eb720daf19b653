/*
 * Carries the cause code from GoogleFitManager.onConnectionSuspended; the field named state holds
 * that cause.
 */
package com.zenderel.lunar.event.google.api;

public class GoogleApiClientConnectionSuspendedEvent {
    private final int state;

    public GoogleApiClientConnectionSuspendedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
