/*
 * Carries one success flag, set when constructed and only read afterwards.
 */
package com.zenderel.lunar.event.google.fit;

public class GoogleFitUpdateEvent {

    private final boolean success;

    public GoogleFitUpdateEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
