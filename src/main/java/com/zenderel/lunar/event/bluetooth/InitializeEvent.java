/*
 * Immutable event carrying a status from a nested two-value enum, START or END, that marks the
 * edges of initialization.
 */
package com.zenderel.lunar.event.bluetooth;

public class InitializeEvent {

    private final INITIALIZE_STATUS status;

    public InitializeEvent(INITIALIZE_STATUS status) {
        this.status = status;
    }

    public INITIALIZE_STATUS getStatus() {
        return status;
    }

    public enum INITIALIZE_STATUS {
        START, END
    }
}
