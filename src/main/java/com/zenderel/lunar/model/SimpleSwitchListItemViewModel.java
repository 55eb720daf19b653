/*
 * Immutable pair that links a list position to a switch's on or off status.
 */
package com.zenderel.lunar.model;

public class SimpleSwitchListItemViewModel {
    private final int position;
    private final boolean status;

    public SimpleSwitchListItemViewModel(int position, boolean status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public boolean isStatus() {
        return status;
    }
}
