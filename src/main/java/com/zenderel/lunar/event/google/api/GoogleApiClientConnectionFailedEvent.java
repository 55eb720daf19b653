/*
 * Wraps the ConnectionResult that GoogleFitManager receives in onConnectionFailed, so subscribers
 * can see why the client failed to connect.
 */
package com.zenderel.lunar.event.google.api;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClientConnectionFailedEvent {
    private final ConnectionResult connectionResult;

    public GoogleApiClientConnectionFailedEvent(ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
