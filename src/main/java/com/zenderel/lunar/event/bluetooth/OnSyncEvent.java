/*
 * Carries one sync status, readable from the public final field or through getStatus.
 */
package com.zenderel.lunar.event.bluetooth;

public class OnSyncEvent {

    public final SYNC_EVENT status;

    public OnSyncEvent(SYNC_EVENT status) {
        this.status = status;
    }

    public SYNC_EVENT getStatus() {
        return status;
    }

    public enum SYNC_EVENT {
        STARTED, STOPPED, TODAY_SYNC_STOPPED
    }
}
