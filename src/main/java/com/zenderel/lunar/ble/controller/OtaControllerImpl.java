/*
 * Starts an over-the-air update through a LunarBtController and relays Bluetooth connection events
 * to a single listener. The constructor registers with the default EventBus, so unregisterEventBus
 * must be called when the instance is no longer needed. performDFUOnFile first checks the
 * connection. It then calls onPrepareOTA on the listener, sets the performing flag and asks the
 * controller to initiate the OTA. reset clears the flag and makes the controller connect again.
 */
package com.zenderel.lunar.ble.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zenderel.lunar.R;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtaControllerImpl {

    private static final String TAG = "OtaControllerImpl";
    private Context mContext;
    /**
     * Becomes true in performDFUOnFile and false again only through reset or setPerforming(false).
     */
    private boolean performing = false;

    private LunarBtController syncController;
    private OnOtaControllerListener mOnOtaControllerListener;

    public OtaControllerImpl(Context context, LunarBtController syncController) {
        mContext = context;
        // Subscribes this instance to BluetoothConnectionStatusChangeEvent through onEvent.
        EventBus.getDefault().register(this);
        this.syncController = syncController;
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public boolean isPerforming() {
        return performing;
    }

    public void setPerforming(boolean performing) {
        this.performing = performing;
    }

    /**
     * Starts an OTA on the already connected device; shows an error if no device is connected.
     */
    public void performDFUOnFile() {
        // When not connected, the flag stays false and the listener is not called.
        if (!isConnected()) {
            String message = mContext.getString(R.string.dfu_connect_error_no_lunar_do_ota);
            Log.e(TAG, message);
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            return;
        }

        if(mOnOtaControllerListener != null) {
            mOnOtaControllerListener.onPrepareOTA();
        }

        performing = true;

        syncController.initiateOta();
    }

    public void setOnOtaControllerListener(OnOtaControllerListener otaControllerListener) {
        mOnOtaControllerListener = otaControllerListener;
    }

    public Boolean isConnected() {
        return syncController.isConnected();
    }

    @Subscribe
    public void onEvent(BluetoothConnectionStatusChangeEvent event) {
        // Events are dropped when no listener is set. Otherwise connectionStateChanged fires for
        // every event, and onDFUServiceStarted fires only for a connected event that carries a
        // device. For example, a connected event with a null device produces only
        // connectionStateChanged(true).
        if (mOnOtaControllerListener != null) {
            mOnOtaControllerListener.connectionStateChanged(event.isConnected());
            if (event.isConnected() && event.getDevice() != null) {
                mOnOtaControllerListener.onDFUServiceStarted(event.getDevice().getAddress());
            }
        }
    }

    public void reset() {
        setPerforming(false);
        syncController.startConnect();
    }
}
