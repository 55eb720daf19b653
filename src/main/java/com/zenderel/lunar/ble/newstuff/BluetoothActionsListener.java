/*
 * Receives the Bluetooth library's service callbacks, logs each one, and turns most of them into
 * EventBus events for the rest of the app. The Bluetooth on/off callbacks also record analytics
 * events through FirebaseLogger. Most events are posted sticky, so a subscriber that registers
 * later still gets the latest event of each type; scan end is the one non-sticky post. foundDevice
 * and softwareVersionReceived only log. BtSyncService creates the instance and hands it to the
 * bound BluetoothService.
 */
package com.zenderel.lunar.ble.newstuff;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.event.FirmwareVersionEvent;
import com.zenderel.lunar.event.GpsDisabledEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.event.bluetooth.BluetoothEnableStatusEvent;
import com.zenderel.lunar.event.bluetooth.BtBindStatesChangeEvent;
import com.zenderel.lunar.event.bluetooth.BtStartScanEvent;
import com.zenderel.lunar.event.bluetooth.BtStopScanEvent;
import com.zenderel.lunar.event.bluetooth.DeviceResponseReceivedData;
import com.zenderel.lunar.event.bluetooth.PermissionDeniedEvent;
import com.zenderel.lunar.util.LogUtils;

import net.zenderel.library.data.response.IRawBleResponse;
import net.zenderel.library.interfaces.IBluetoothServiceListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Bluetooth Service callback required to make the connection work
 */
public class BluetoothActionsListener implements IBluetoothServiceListener {

    /**
     * Analytics logger built once from the constructor's context; only the three Bluetooth on/off
     * callbacks use it.
     */
    private final FirebaseLogger firebaseLogger;

    /**
     * Package-private, so only classes in this package, such as BtSyncService, can create the
     * listener.
     */
    BluetoothActionsListener(Context context){
        this.firebaseLogger = new FirebaseLogger(context);
    }


    @Override
    public void locationNotEnabled() {
        LogUtils.i("locationNotEnabled");
        // Sticky post: a screen that subscribes after this callback still receives the
        // GPS-disabled state.
        EventBus.getDefault().postSticky(new GpsDisabledEvent());
    }

    @Override
    public void locationPermissionDenied() {
        LogUtils.i("locationPermissionDenied");
        EventBus.getDefault().postSticky(new PermissionDeniedEvent());
    }

    @Override
    public void scanStarted() {
        LogUtils.i("scanStarted");
        EventBus.getDefault().postSticky(new BtStartScanEvent());
    }


    @Override
    public void scanEnded(boolean foundWatch) {
        LogUtils.i("scanEnded  foundWatch:" + foundWatch);
        // Plain post rather than postSticky, so only subscribers registered at this moment see the
        // scan end, while the sticky BtStartScanEvent stays cached.
        EventBus.getDefault().post(new BtStopScanEvent(foundWatch));
    }


    @Override
    public void foundDevice(BluetoothDevice device) {
        LogUtils.i("foundDevice address:" + device.getAddress() + " name:" + device.getName());
    }

    @Override
    public void connected(BluetoothDevice device) {
        LogUtils.i("device connected:" + device.getAddress());
        // BtSyncService subscribes to this event type to update its isConnected flag; disconnected
        // posts the same type with false, which replaces this sticky value.
        EventBus.getDefault().postSticky(new BluetoothConnectionStatusChangeEvent(true, device));
    }

    @Override
    public void disconnected(BluetoothDevice device) {
        LogUtils.i("device disconnect:" + device.getAddress());
        EventBus.getDefault().postSticky(new BluetoothConnectionStatusChangeEvent(false, device));
    }

    @Override
    public void dataReceived(IRawBleResponse parsedResponse) {
        LogUtils.i("data received");
        EventBus.getDefault().postSticky(new DeviceResponseReceivedData(parsedResponse));
    }

    @Override
    public void firmwareVersionReceived(String firmwareVersion, String deviceAddress) {
        LogUtils.i("firmware Version Received:" + firmwareVersion);
        // Integer.parseInt accepts only a plain decimal integer: "105" becomes 105, while a string
        // such as "1.2" throws NumberFormatException and no event is posted. deviceAddress is not
        // used.
        EventBus.getDefault().postSticky(new FirmwareVersionEvent(Integer.parseInt(firmwareVersion)));
    }

    @Override
    public void softwareVersionReceived(String softwareVersion, String deviceAddress) {
        LogUtils.i("software Version Received" + softwareVersion);
    }

    @Override
    public void bonded(BluetoothDevice device) {
        LogUtils.i("device bonded:" + device.getAddress());
        // bonded and unbound share one event type, so the sticky cache holds only the latest bond
        // state.
        EventBus.getDefault().postSticky(new BtBindStatesChangeEvent(true, device));
    }

    @Override
    public void unbound(BluetoothDevice device) {
        LogUtils.i("unbound" + device.getAddress());
        EventBus.getDefault().postSticky(new BtBindStatesChangeEvent(false,device));

    }

    @Override
    public void btNotTurnedOn() {

        // Records analytics only, with no EventBus post, so subscribers to
        // BluetoothEnableStatusEvent are not told anything here.
        this.firebaseLogger.logEvent("USER_NOT_TURNED_NOT");
        LogUtils.i("device bt status : turn off");
    }

    @Override
    public void userTurnedOnBluetooth() {
        LogUtils.i("turn on the device");
        this.firebaseLogger.logEvent("USER_TURNED_BLUETOOTH_ON");
        // Sticky enabled-state event; userTurnedOffBluetooth posts the same type with false.
        EventBus.getDefault().postSticky(new BluetoothEnableStatusEvent(true));
    }

    @Override
    public void userTurnedOffBluetooth() {
        LogUtils.i("the device turned off");
        this.firebaseLogger.logEvent("USER_TURNED_BLUETOOTH_OFF");
        EventBus.getDefault().postSticky(new BluetoothEnableStatusEvent(false));
    }
}
