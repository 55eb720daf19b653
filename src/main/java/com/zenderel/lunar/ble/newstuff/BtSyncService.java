/*
 * Android service that binds to the library's BluetoothService when it is created and offers that
 * service's operations to clients through SyncServiceBinder. onCreate registers on EventBus,
 * builds the BluetoothActionsListener and starts the asynchronous bind. onServiceConnected then
 * stores the library binder and attaches the listener. The binder methods need that connection to
 * have arrived first, since binderService is null until then. isConnected follows the connection
 * events the listener posts and is cleared by forgetWatch; onDestroy unbinds and unregisters.
 */
package com.zenderel.lunar.ble.newstuff;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.zenderel.lunar.event.bluetooth.BluetoothConnectionStatusChangeEvent;
import com.zenderel.lunar.util.Preferences;

import java.util.Collections;

import net.zenderel.library.BluetoothService;
import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.data.request.IBleRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Service used to make the connection work
 */
public class BtSyncService extends Service {
    /**
     * Written by the EventBus subscriber and by forgetWatch, read through both isConnected
     * methods; starts false.
     */
    private boolean isConnected = false;
    /**
     * Library binder, null until onServiceConnected runs.
     */
    private BluetoothService.BluetoothServiceBinder binderService;
    private BluetoothActionsListener btServiceListener;

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Handed to clients by onBind; as an inner class it reaches the enclosing service's
     * binderService and isConnected.
     */
    public class SyncServiceBinder extends Binder {

        public void stopScan() {
            binderService.stopScan();

        }

        public void startScanForNewDevices(DeviceProfile profile) {
            // Sets connect-first to true again before each scan, as onServiceConnected also does.
            binderService.setConnectFirst(true);
            binderService.scanForDevice(profile);
        }

        public void startScanForAddress(String deviceMacAddress, LunarProfile lunarProfile) {
            binderService.setConnectFirst(true);
            // The single address is wrapped in a one-element immutable list because scanForAddress
            // takes a list.
            binderService.scanForAddress(Collections.singletonList(deviceMacAddress), lunarProfile);
        }

        public void forgetWatch() {
            // Must run before saveAddress, because it reads the stored address that the next line
            // overwrites with an empty string.
            binderService.disconnect(Preferences.getAddress(BtSyncService.this));
            Preferences.saveAddress(BtSyncService.this, "");
            Preferences.alreadyConnect(BtSyncService.this, false);
            isConnected = false;
        }

        public String getFirmwareVersion() {
            return binderService.getFirmwareVersion();
        }

        public String getSoftwareVersion() {
            return binderService.getSoftwareVersion();
        }

        public boolean isConnected() {
            return isConnected;
        }

        public void sendRequest(IBleRequest request, String deviceUid) {
            // Logs a size summary of the request to Crashlytics before sending, so crash reports
            // show the latest requests without their payload bytes.
            Crashlytics.log(getPrintableRequest(request));
            binderService.sendRequest(request,deviceUid);
        }

        public void disconnect() {
            binderService.disconnect(Preferences.getAddress(BtSyncService.this));
        }
    }

    /**
     * Service connection with the BluetoothService
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            binderService = (BluetoothService.BluetoothServiceBinder) service;
            binderService.setConnectFirst(true);
            binderService.setBluetoothServiceListener(btServiceListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //Init the listener for bt event
        btServiceListener = new BluetoothActionsListener(this);

        //bind bt service
        Intent intent = new Intent(this, BluetoothService.class);
        // BIND_AUTO_CREATE starts BluetoothService if needed; the bind completes asynchronously
        // through mConnection.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and all of them share this service's state.
        return new SyncServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unbind service
        unbindService(mConnection);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe
    public void event(BluetoothConnectionStatusChangeEvent event) {
        // The subscription is not marked sticky=true, so a connection event posted before this
        // service registered is not delivered and the flag stays false until the next event.
        isConnected = event.isConnected();
    }


    /**
     * Build a simple string of the requests (used for crashlytics)
     */
    private String getPrintableRequest(IBleRequest request) {
        // Example: a request whose getRawData yields chunks of 20 and 5 bytes gives "Class = X
        // Length = [[20][5]]", where X is the class's simple name.
        StringBuilder builder = new StringBuilder();
        builder.append("Class = ");
        builder.append(request.getClass().getSimpleName());
        builder.append(" Length = ");
        builder.append("[");
        for (byte[] byteRequest : request.getRawData()) {
            builder.append("[");
            builder.append(byteRequest.length);
            builder.append("]");
        }
        builder.append("]");
        return builder.toString();
    }

}
