/*
 * Callbacks from OtaControllerImpl for connection changes, the connected device address, and OTA
 * preparation.
 */
package com.zenderel.lunar.ble.controller;

public interface OnOtaControllerListener {

    void onDFUServiceStarted(String address);
    void connectionStateChanged(boolean isConnected);
    void onPrepareOTA();
}
