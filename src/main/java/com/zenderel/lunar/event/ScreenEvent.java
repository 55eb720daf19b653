/*
 * Immutable event holding one flag that says whether the screen is on.
 */
package com.zenderel.lunar.event;

public class ScreenEvent {

    private final boolean isScreenOn;

    public ScreenEvent(boolean isScreenOn) {
        this.isScreenOn = isScreenOn;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }
}
