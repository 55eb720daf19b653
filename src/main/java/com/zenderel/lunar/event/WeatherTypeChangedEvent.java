/*
 * Immutable event carrying an integer weather type fixed at construction.
 */
package com.zenderel.lunar.event;

public class WeatherTypeChangedEvent {

    private final int type;

    public WeatherTypeChangedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
