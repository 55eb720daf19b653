/*
 * An Android bound service that scans for Bluetooth LE devices, opens GATT links to them, and
 * carries requests and replies between a bound client and each connected device. The client drives
 * everything through the binder. It sets a listener, starts a scan either by address or by the
 * services of a device profile, and sends requests by device address. Scan hits either go to the
 * listener or, when connectFirst is set, straight to connect, which creates a gatt callback
 * carrying the profile of the latest scan request. That callback bonds with the device, discovers
 * services, enables notifications, reads version characteristics and then drains a write queue
 * that is shared by all devices and guarded by one lock flag. A scan ends after 10 seconds, when a
 * device connects, or when the client asks.
 */
package net.zenderel.library;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.io.BaseEncoding;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.abstraction.DeviceService;
import net.zenderel.library.data.request.IBleRequest;
import net.zenderel.library.data.response.RawBleResponse;
import net.zenderel.library.interfaces.IBluetoothNativeAdapterListener;
import net.zenderel.library.interfaces.IBluetoothServiceListener;
import net.zenderel.library.interfaces.IBtDeviceBondListener;
import net.zenderel.library.interfaces.IDeviceService;
import net.zenderel.library.interfaces.IMyBluetoothScanListener;
import net.zenderel.library.location.LocationController;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BluetoothService extends Service{

    public static final String TAG = "BluetoothService";

    /**
     * Gatts whose STATE_CONNECTED callback has arrived, keyed by device address and kept in
     * insertion order. Entries are added in onConnectionStateChange and removed by
     * disconnectDevice, and the binder hands out this same map object.
     */
    private Map<String, BluetoothGatt> connectedDevices = new LinkedHashMap<>();
    /**
     * Addresses passed to connectGatt whose outcome has not been reported yet. connect uses this
     * list to refuse a second attempt for the same address. An address leaves it on connect or
     * disconnect, and the whole list is cleared when a scan starts.
     */
    private List<String> tryingToConnectDevicesAddress = new ArrayList<>();
    private BluetoothLeScannerCompat btLeScannerCompat = BluetoothLeScannerCompat.getScanner();
    private BtDeviceBroadcastReceiver btDeviceBroadcastReceiver;
    private BtAdapterBroadcastReceiver btAdapterBroadcastReceiver;
    /**
     * Queued outgoing byte arrays per device address, plus a single lock flag for all devices.
     * While the flag is set, sendRequest only queues data.
     */
    private BluetoothDataQueue btDataQueue;

    private IBluetoothServiceListener btServiceListener;
    /**
     * The scanner needs the same instance in stopScan that it got in startScan, so this is only
     * replaced while no scan is running.
     */
    private BtScanCallback btScanCallback;
    private BluetoothAdapter btAdapter;
    /**
     * Callback of the most recent connect. Each attempt gets its own instance, so the profile and
     * descriptor state are never shared between links.
     */
    private BluetoothGattCallback btGattCallback;
    private BluetoothManager btManager;
    /**
     * Holds the profile of the latest scan request. connect reads the profile from here, so
     * connect returns false until some scan has been requested.
     */
    private MyBtScanListener btScanListener;

    private LocationController locationController;
    /**
     * One-shot timer that ends a scan after 10 seconds. It is replaced on each scan start and
     * cancelled and cleared by stopScan.
     */
    private Timer stopTimer;

    /**
     * Set by scanWith and cleared by stopScan. While true it blocks new scans in isReadyToScan and
     * blocks connects started by adapter broadcasts.
     */
    private boolean isScanning = false;
    /**
     * Set through the binder. When true, scan hits are connected at once instead of being reported
     * to the listener.
     */
    private boolean connectFirst = false;

    /**
     * Last version strings read from any device. They hold "0" until the first read and are
     * overwritten by whichever device reports next.
     */
    private String softwareVersion = "0";
    private String firmwareVersion = "0";

    @Override
    public void onCreate() {
        // Both receivers are registered before the manager lookup, so they exist even if that
        // lookup fails, and onDestroy unregisters both.
        super.onCreate();
        btAdapterBroadcastReceiver = new BtAdapterBroadcastReceiver(new MyBtNativeAdapterListener());
        btDeviceBroadcastReceiver = new BtDeviceBroadcastReceiver(new MyBtDeviceBondListener());
        btDataQueue = new BluetoothDataQueue();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);

        registerReceiver(btDeviceBroadcastReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter1.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        registerReceiver(btAdapterBroadcastReceiver, filter1);

        // For API level 18 and above, get a reference to BluetoothAdapter through
        // BluetoothManager.
        btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        // Returning here leaves btAdapter and locationController unset.
        if (btManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return;
        }

        btAdapter = btManager.getAdapter();
        if (btAdapter == null) {
            Log.e(TAG, "Unable to initialize BluetoothAdapter.");
        }
        // isReadyToScan uses this for its permission and location checks.
        locationController = new LocationController(this);
    }

    //for example, if you have connected this device previously. It is connected again by system.
    private BluetoothDevice getDeviceForAddress(Iterable<String> addressList, Iterable<BluetoothDevice> gattDeviceIterable) {
        // The device order drives the loop. For devices [A, B] and addresses [B, A] the result is
        // A. The result is null when either input is empty or nothing matches.
        for (BluetoothDevice device : gattDeviceIterable) {
            for (String address : addressList) {
                if (device.getAddress().equals(address)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * Tries three routes in order: a device the system already holds a GATT link to, then a bonded
     * device by autoConnect, then a scan filtered by address. The listener and scan callback are
     * built before the readiness check, so connect() has a profile even when the scan is refused.
     * A running scan keeps its callback, so that stopScan can stop it.
     */
    public void scanForAddress(List<String> addressList, DeviceProfile deviceProfile) {
        // Replaced even when the scan is refused below, so a later connect from the binder or an
        // adapter broadcast builds its callback with this profile.
        btScanListener = new MyBtScanListener(deviceProfile);
        if (!isScanning)
            btScanCallback = new BtScanCallback(btScanListener);
        if (!isReadyToScan()) {
            return;
        }

        // check if it was previously connected
        BluetoothDevice tempBtDevice = getDeviceForAddress(addressList, btManager.getConnectedDevices(BluetoothProfile.GATT));
        // A device the system already links to counts as handled only if connect accepted it and
        // it is bonded. An unbonded one falls through to the later routes, and its address stays
        // in the pending list until scanWith clears that list.
        if (tempBtDevice != null) {
            if (connect(tempBtDevice, false) && tempBtDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                return; //We will get connected/bonded state in BtGattCallback
            }
        }

        // check if it has a bond before?
        tempBtDevice = getDeviceForAddress(addressList, btAdapter.getBondedDevices());
        // Only bonded devices that are not already GATT-connected are tried here. autoConnect true
        // makes Android wait for the device to come into range instead of failing when it is
        // absent.
        if (tempBtDevice != null && btManager.getConnectionState(tempBtDevice, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED) {
            if (connect(tempBtDevice, true)) { // We might not be in range, see if we can autoConnect?
                return;
            }
        }

        // One address filter per address. The scanner reports a device that matches any one of
        // them.
        List<ScanFilter> scanFilterArrayList = new ArrayList<>();
        for (String address : addressList) {
            // An empty address is logged and skipped, so it adds no filter.
            if (address.isEmpty() && address.equals("")) {
                Log.e(TAG, "Adding an empty uuid is invalid.");
                continue;
            }
            scanFilterArrayList.add(new ScanFilter.Builder().setDeviceAddress(address).build()); //TODO Maybe UUID is better?
            Log.w(TAG, "Adding " + address + " for scanning.");
        }

        // Reached when the list was empty or held only empty addresses. No scan starts and
        // scanStarted is not called.
        if (scanFilterArrayList.isEmpty()) {
            Log.e(TAG, "Scan Filter List is empty, does not contain any uuid's.");
            return;
        }

        Log.w(TAG, "Starting scan for address");
        scanWith(scanFilterArrayList, deviceProfile);
    }

    public void scanForDevice(DeviceProfile deviceProfile) {
        // Replaced on every call, including refused ones, for the same reason as in
        // scanForAddress.
        btScanListener = new MyBtScanListener(deviceProfile);
        if (!isScanning)
            btScanCallback = new BtScanCallback(btScanListener);
        if (!isReadyToScan()) {
            return;
        }

        // One service-UUID filter per service of the profile. A device that advertises any of
        // those UUIDs is reported.
        List<ScanFilter> scanFilterArrayList = new ArrayList<>();
        //TODO Later we probably need to scan multiple devices at once and thus need to add a setScanMode
        for (IDeviceService service : deviceProfile.getDeviceServiceList()) {
            Log.w(TAG, service.getUuid().toString());
            scanFilterArrayList.add(new ScanFilter.Builder().setServiceUuid(service.getUuid()).build());
        }

        Log.w(TAG, "Starting scan for device profile");
        scanWith(scanFilterArrayList, deviceProfile);
    }

    private void scanWith(List<ScanFilter> scanFilterArrayList, DeviceProfile deviceProfile) {
        ScanSettings scanSettings = new ScanSettings.Builder().build();
        // The flag must be set before startStopScanTimer, which schedules a stop only when
        // isScanning is true.
        isScanning = true;

        btLeScannerCompat.startScan(scanFilterArrayList, scanSettings, btScanCallback);
        // Clearing the pending addresses lets a device from an earlier attempt be connected again
        // from this scan's results.
        tryingToConnectDevicesAddress.clear();
        if (btServiceListener != null)
            btServiceListener.scanStarted();
        startStopScanTimer();
    }

    /**
     * Returns true when the device is already connected or a new attempt was started, and false
     * when there is no scan listener yet or an attempt for that address is still pending.
     * scanForAddress stops trying other routes on true.
     */
    private boolean connect(BluetoothDevice btDevice, boolean autoConnect) {

        if(btScanListener == null) {
            Log.e(TAG, "btScanListener == null, this should not happen.");
            return false;
        }

        if(connectedDevices.containsKey(btDevice.getAddress())) {
            Log.e(TAG, "Already connected, so we don't need to connect again.");
            return true;
        }

        if(!tryingToConnectDevicesAddress.contains(btDevice.getAddress())) {
            Log.w(TAG, "Connecting");
            // The new callback takes the profile of the latest scan request, not necessarily the
            // one the device was found with.
            btGattCallback = new MyBtGattCallback(btScanListener.getDeviceProfile());
            btDevice.connectGatt(this, autoConnect, btGattCallback);
            // Recorded after connectGatt is called. MyBtGattCallback removes the address when the
            // link connects or drops.
            tryingToConnectDevicesAddress.add(btDevice.getAddress());
            return true;
        }
        else{
            Log.w(TAG, "Already trying to connect, so we don't need to try twice.");
            return false;
        }
    }

    public void disconnectDevice(String btDeviceAddress) {
        // A running scan is ended with status false on every call, even when the address is not
        // connected.
        stopScan(false);

        BluetoothGatt btGatt = connectedDevices.get(btDeviceAddress);
        if (btGatt != null) {
            Log.w(TAG, "Disconnecting: " + btGatt.getDevice().getName());

            // The lock is shared by all devices, so clearing it also frees writes for other links.
            // Only this address's queued data is dropped.
            btDataQueue.setLocked(false);
            btDataQueue.resetQueue(btDeviceAddress);
            // The map entry is removed before the gatt is disconnected and closed, so sendRequest
            // finds nothing for this address from here on.
            connectedDevices.remove(btGatt.getDevice().getAddress());
            btGatt.disconnect();
            btGatt.close();
            btGattCallback = null;

            Log.w(TAG, "Disconnected device 100%");
        }
    }

    private boolean isReadyToScan() {
        // The checks run in this order: adapter enabled, location permission, location enabled, no
        // scan running. The first failing check tells the listener, if one is set, and returns
        // false. The scanning check only logs and tells the listener nothing.
        if (!btAdapter.isEnabled()) {
            if(btServiceListener!=null) {
                btServiceListener.btNotTurnedOn();
                Log.w(TAG, "Bt turned off.");
            }
            return false;
        }

        if (!locationController.hasPermission()) {
            if(btServiceListener!=null) {
                btServiceListener.locationPermissionDenied();
                Log.w(TAG, "No permission granted for location.");
            }
            return false;
        }

        if(!locationController.isLocationTurnedOn()){
            if(btServiceListener!=null) {
                btServiceListener.locationNotEnabled();
                Log.w(TAG, "Location not enabled.");
            }
            return false;
        }

        //Do not try to scan when we are already scanning...
        if (isScanning) {
            Log.e(TAG, "We are still scanning. Please try again later.");
            return false;
        }

        return true;
    }

    private void startStopScanTimer() {
        // Example: scanWith sets isScanning and then calls this, so stopScan(false) runs 10000 ms
        // later unless a connection or the client stops the scan first and cancels the timer.
        if (isScanning) {
            stopTimer = new Timer();
            // java.util.Timer runs the task on its own background thread, so this stopScan and the
            // listener's scanEnded call happen off the main thread.
            stopTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    stopScan(false);
                }
            }, 10000);
        } else {
            Log.e(TAG, "You are trying to stop scan while you haven't even started it?");
        }
    }

    private void sendRequest(IBleRequest request, String deviceAddress) {

        // The write target is resolved as gatt, then the profile's first service, then its gatt
        // service, then the write characteristic. A miss at any step logs and drops the request
        // without queueing it.
        BluetoothGatt btGatt = connectedDevices.get(deviceAddress);
        if (btGatt == null) {
            Log.e(TAG, "Trying to send request but gatt is not connected.");
            return;
        }

        DeviceService deviceService = request.getProfile().getDeviceServiceList().get(0); //TODO This might be not correct.
        if (deviceService == null) {
            Log.e(TAG, "Service of Gatt == null, should not happen.");
            return;
        }

        BluetoothGattService btGattService = btGatt.getService(deviceService.getUuid().getUuid());
        if (btGattService == null) {
            Log.e(TAG, "Service == null?");
            return;
        }

        BluetoothGattCharacteristic characteristic = btGattService.getCharacteristic(deviceService.getWriteCharacteristic().getUuid());
        if (characteristic == null) {
            Log.e(TAG, "Characteristic of Service == null, should not happen.");
            return;
        }

        // The data is queued in every case. sendLastData then takes the next item from the queue
        // rather than this request directly.
        btDataQueue.addToQueue(btGatt.getDevice().getAddress(), request.getRawData());

        if (!btDataQueue.isLocked()) {
            sendLastData(btGatt, characteristic);
        } else {
            Log.e(TAG, "Is Locked, but going to put it into the queue!");
        }
    }

    private void sendLastData(BluetoothGatt btGatt, BluetoothGattCharacteristic characteristic) {
        // With an empty queue it returns before locking, so the lock keeps whatever value the
        // caller left.
        byte[] data = btDataQueue.popQueue(btGatt.getDevice().getAddress());

        if (data == null) {
            return;
        }

        //Here is the right place to set that the data is locked,
        //because when you write characteristic but the data is null it should not matter to lock it.
        btDataQueue.setLocked(true);

        // The lock set above is released by onCharacteristicWrite or by a notification in
        // onCharacteristicChanged, and each of those sends the next item.
        characteristic.setValue(data);

        Log.w(TAG, "Sending: " + BaseEncoding.base16().lowerCase().encode(data) + " to: " + btGatt.getDevice().getName() + "With Char: " + characteristic.getUuid().toString());
        btGatt.writeCharacteristic(characteristic);
    }

    private void stopScan(boolean status) {
        // The timer is cancelled even when no scan runs, so a call with no scan running only
        // clears the timer.
        if (stopTimer != null) {
            stopTimer.cancel();
            stopTimer = null;
        }

        if (isScanning) {
            // The same callback instance as in startScan identifies which scan to stop.
            btLeScannerCompat.stopScan(btScanCallback);
            isScanning = false;
            // status is true when a connection ended the scan and false after a timeout, a client
            // stop or a disconnect.
            if (btServiceListener != null)
                btServiceListener.scanEnded(status);

            Log.w(TAG, "Stopped scanning");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks Android to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(btDeviceBroadcastReceiver);
        unregisterReceiver(btAdapterBroadcastReceiver);
        // Ends a running scan and its stop timer, and closes every open gatt.
        stopScan(false);
        // A copy of the keys is iterated because disconnectDevice removes map entries, which would
        // break iteration over the live key set.
        for (String address : new ArrayList<>(connectedDevices.keySet()))
            disconnectDevice(address);
    }

    @Override
    public BluetoothServiceBinder onBind(Intent intent) {
        // Every bind gets a new binder, but all of them act on this one service's state.
        return new BluetoothServiceBinder();
    }

    /**
     * Holds the profile of one scan request and receives the devices that BtScanCallback reports.
     */
    private class MyBtScanListener implements IMyBluetoothScanListener {

        private final DeviceProfile deviceProfile;

        MyBtScanListener(DeviceProfile deviceProfile) {
            this.deviceProfile = deviceProfile;
        }

        @Override
        public void onScanFailed(int errorCode) {

        }

        @Override
        public void onBluetoothDevice(BluetoothDevice btDevice) {
            Log.w("Robin","onBluetoothDevice");
            // connectFirst decides whether a scan hit is connected here or reported to the
            // listener for the client to connect.
            if (connectFirst)
                connect(btDevice, false);  //We will get connected/bonded state in BtGattCallback
            else if (btServiceListener != null)
                btServiceListener.foundDevice(btDevice);
        }

        public DeviceProfile getDeviceProfile() {
            return deviceProfile;
        }
    }

    /**
     * Driven by bond-state broadcasts from BtDeviceBroadcastReceiver.
     */
    private class MyBtDeviceBondListener implements IBtDeviceBondListener {

        @Override
        public void bonded(BluetoothDevice btDevice) {
            // A device that was not bonded at connect time has its service discovery started here,
            // because onConnectionStateChange skips discovery for it and waits for this broadcast.
            BluetoothGatt btGatt = connectedDevices.get(btDevice.getAddress());
            if (btGatt != null) {
                Log.w(TAG, "Discover Services returned: " + btGatt.discoverServices());
            } else {
                Log.e(TAG, "Why is connectedDevices.get(btDevice.getAddress() returning null? Should we still call: bonded?");
            }

            // The listener hears about the bond even when no gatt for the device is in the map.
            if (btServiceListener != null) {
                btServiceListener.bonded(btDevice);
                Log.w(TAG, "Officially bonded!");
            }
        }

        @Override
        public void unbound(BluetoothDevice btDevice) {
            btServiceListener.unbound(btDevice); // Works only on rooted phones?
        }
    }

    /**
     * Driven by adapter state and connection broadcasts from BtAdapterBroadcastReceiver.
     */
    private class MyBtNativeAdapterListener implements IBluetoothNativeAdapterListener {
        @Override
        public void nativeConnected(BluetoothDevice btDevice) {
            Log.w(TAG, "Connected From BT Adapter");
            // Skipped while a scan runs. Before any scan request connect returns false, because
            // btScanListener is still null.
            if (!isScanning)
                connect(btDevice, false);
        }

        @Override
        public void nativeDisconnected(BluetoothDevice btDevice) {
            Log.w(TAG, "Disconnected From BT Adapter");
            // An adapter-level disconnect also tears down the gatt and drops the device's queued
            // data.
            disconnectDevice(btDevice.getAddress());
        }

        @Override
        public void nativeBluetoothTurnedOn() {
            btServiceListener.userTurnedOnBluetooth();
        }

        @Override
        public void nativeBluetoothTurnedOff() {
            btServiceListener.userTurnedOffBluetooth();
        }
    }

    /**
     * One instance per connect attempt. For a normal profile the steps run connect, bond, service
     * discovery, descriptor setup, version reads and then queue draining.
     */
    private class MyBtGattCallback extends BluetoothGattCallback {

        private final DeviceProfile deviceProfile;

        private boolean descriptorRewriteTrigger = false; // Set when the notification descriptor is read, so that it gets rewritten once.
        /**
         * Client config descriptors waiting to be read. The stack takes one operation at a time, so
         * each is read when the one before it is written.
         */
        private final List<BluetoothGattDescriptor> descriptorsToRead = new ArrayList<>();
        MyBtGattCallback(DeviceProfile deviceProfile) {
            this.deviceProfile = deviceProfile;
        }


        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Log.w(TAG, "Connection State Changed in BluetoothService for " + gatt.getDevice().getName());
            BluetoothDevice btDevice = gatt.getDevice();

            // Only newState is switched on; status is not examined.
            switch (newState) {
                case BluetoothProfile.STATE_DISCONNECTED:

                    Log.w(TAG, "State Disconnected");
                    // An attempt that never connected is not in the map, so disconnectDevice
                    // cannot close it: it is closed and no longer pending here.
                    if (connectedDevices.get(btDevice.getAddress()) != gatt) {
                        tryingToConnectDevicesAddress.remove(btDevice.getAddress());
                        gatt.close();
                    }
                    // Runs for every disconnect, and also ends any running scan with status false.
                    disconnectDevice(btDevice.getAddress());
                    if (btServiceListener != null)
                        btServiceListener.disconnected(btDevice);
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    Log.w(TAG, "State Connected");

                    // The queue is reset before the map entry goes in, so data queued for an
                    // earlier link to this address is dropped. The entry is added before bonding
                    // so bonded() and sendRequest can find the gatt.
                    btDataQueue.resetQueue(btDevice.getAddress());
                    connectedDevices.put(btDevice.getAddress(), gatt);
                    tryingToConnectDevicesAddress.remove(btDevice.getAddress());

                    // An OTA profile skips bonding. It ends the scan as connected and discovers
                    // services at once.
                    if (deviceProfile.isOtaProfile()) {
                        Log.w(TAG,"OTA profile");
                        stopScan(true);
                        Log.w(TAG, "Discover Services: " + gatt.discoverServices());
                        return;
                    }

                    // For an unbonded device, discovery waits for MyBtDeviceBondListener.bonded.
                    // If the bond request is refused, disconnectDevice ends the scan with status
                    // false and the method returns before stopScan(true).
                    if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                        Log.w(TAG, "Not bonded, trying to create Bond");
                        boolean bondRequested = btDevice.createBond(); // The bonded state arrives through BtDeviceBroadcastReceiver.
                        if (!bondRequested) {
                            Log.e(TAG, "Could not create bond for some reason.");
                            disconnectDevice(btDevice.getAddress());
                            return;
                        }
                        Log.w(TAG, "State Bonded!");
                    } else {
                        Log.w(TAG, "State Bonded already.");
                        Log.w(TAG, "Discover Services: " + gatt.discoverServices());
                    }

                    // Reports the scan as ended by a connection.
                    stopScan(true);

                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    Log.w(TAG, "State Connecting");
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                    Log.w(TAG, "State Disconnecting");
                    break;
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.w(TAG, "onServicesDiscovered, amount of services = " + gatt.getServices().size());
            // Only the gatt service matching the profile's first service is set up. Every
            // characteristic in it gets notifications enabled locally, and where it has the client
            // config descriptor, that descriptor is read so onDescriptorRead can rewrite it: the
            // first one here, each next one from onDescriptorWrite.
            for (BluetoothGattService gattService : gatt.getServices()) {
                if(gattService.getCharacteristics().isEmpty()) {
                    Log.w(TAG, "Strange, characteristics are empty for " + gatt.getDevice().getName() + ", UUID for empty service = "+ gattService.getUuid());
                    continue;
                }

                // The same first profile service is checked against every gatt service, so only
                // the gatt service with its UUID gets set up.
                DeviceService service = deviceProfile.getDeviceServiceList().get(0);  //TODO This might not be right
                if (service == null) {
                    continue; //Maybe there is another service we need to look for...
                }

                if (!service.getUuid().getUuid().equals(gattService.getUuid())) {
                    continue; //It is not this service..
                }

                // The profile supplies the descriptor UUID that is looked up on each
                // characteristic of the matched service.
                UUID confDescUuid = service.getClientConfigCharacteristic().getUuid();
                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {

                    BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(confDescUuid);

                    //Read the descriptor so it gets rewritten in onDescriptorRead.
                    if (descriptor != null) {
                        descriptorRewriteTrigger = true;
                        descriptorsToRead.add(descriptor);
                    }

                    // Local notification delivery is enabled for every characteristic of the
                    // matched service, whether or not it has the descriptor.
                    boolean notification = gatt.setCharacteristicNotification(gattCharacteristic, true);
                    Log.w(TAG, "Setting Stuff for " + gattCharacteristic.getUuid() + ": " + notification);

                }
            }
            // Only one descriptor read is started here. The rest are chained from
            // onDescriptorWrite, so a single operation is in flight at a time.
            if (!descriptorsToRead.isEmpty())
                gatt.readDescriptor(descriptorsToRead.remove(0));

            //OTA
            if(deviceProfile.isOtaProfile()) {
                // For OTA the listener is told at once. No version reads run and the queue lock is
                // not touched.
                btServiceListener.connected(gatt.getDevice());
                return;
            }

            // For a bonded device the queue is locked before the version reads. Requests sent
            // meanwhile are only queued. After 2000 ms the firmware characteristic is read.
            // onCharacteristicRead then requests the software version, and only after that unlocks
            // the queue and flushes it. A device with no firmware characteristic to read has the
            // queue unlocked and flushed at once.
            if (gatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                btDataQueue.setLocked(true);
                if (btServiceListener != null)
                    btServiceListener.connected(gatt.getDevice());

                if (btServiceListener != null) {

                    // Wait 2 seconds before reading the firmware version.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Get the firmware version, this will trigger another callback called: onCharacteristicRead
                            DeviceService deviceService = deviceProfile.getDeviceServiceList().get(0);
                            // The device-info service UUID comes from the profile's first service.
                            // Without that service the queue is unlocked and flushed straight
                            // away.
                            BluetoothGattService service = gatt.getService(deviceService.getDeviceInfoUuid().getUuid());
                            if (service == null) {
                                sendQueued(gatt);
                                return;
                            }

                            boolean reading = false;
                            // Every firmware characteristic is read, and reading keeps the result
                            // of the last read request.
                            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                                if (deviceService.isFirmwareUuid(characteristic.getUuid())) {
                                    reading = gatt.readCharacteristic(characteristic);
                                    Log.w(TAG, "Reading Firmware Characteristics.");
                                }
                            }
                            // Without a firmware read no onCharacteristicRead comes to unlock the queue.
                            if (!reading)
                                sendQueued(gatt);
                        }
                    }, 2000);
                }
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            Log.w(TAG, "onCharacteristicRead");

            // Firmware and software reads both land here. Their order decides when the queue is
            // unlocked.
            DeviceService deviceService = deviceProfile.getDeviceServiceList().get(0);
            if (deviceService == null) {
                Log.e(TAG, "Device Service = null. Should not happen");
                return;
            }

            // A null value returns before unlocking, so the queue stays locked.
            if (characteristic.getValue() == null)
                return;

            // A software read stores and reports the version, then falls through to unlock and
            // flush.
            if (deviceService.isSoftwareUuid(characteristic.getUuid())) {
                Log.w(TAG, "Software received");
                // new String decodes the bytes with the platform default charset.
                softwareVersion = new String(characteristic.getValue());
                btServiceListener.softwareVersionReceived(softwareVersion, gatt.getDevice().getAddress());
            } else if (deviceService.isFirmwareUuid(characteristic.getUuid())) {
                Log.w(TAG, "Firmware received");
                firmwareVersion = new String(characteristic.getValue());
                btServiceListener.firmwareVersionReceived(firmwareVersion, gatt.getDevice().getAddress());
                // After a firmware read, the first software characteristic found in any service is
                // read and the method returns with the queue still locked. With no software
                // characteristic, the method falls through and unlocks now.
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic gattCharacteristic : service.getCharacteristics()) {
                        if (deviceService.isSoftwareUuid(gattCharacteristic.getUuid())) {
                            gatt.readCharacteristic(gattCharacteristic);
                            return;
                        }
                    }
                }
            }

            Log.w(TAG, "Version updated: " + softwareVersion + "/" + firmwareVersion);

            btDataQueue.setLocked(false);

            // If the profile's main service is absent, the queue stays unlocked but nothing is
            // sent until the next request.
            BluetoothGattService service = gatt.getService(deviceService.getUuid().getUuid());

            if (service == null) {
                return; //Should we call disconnect then?
            }

            BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(deviceService.getWriteCharacteristic().getUuid());
            if (writeCharacteristic != null) {
                sendLastData(gatt, writeCharacteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
            super.onCharacteristicChanged(gatt, gattCharacteristic);

            // Built from the characteristic and the device address before the queue moves on.
            RawBleResponse response = new RawBleResponse(gattCharacteristic, gatt.getDevice().getAddress());
            Log.w(TAG, "onCharacteristicChanged from : " + gatt.getDevice().getName() + " data: " + response.toString());

            // A notification counts as the device's answer, so the lock is released and the next
            // queued item goes out to the write characteristic before the listener sees the data.
            sendQueued(gatt);
            if (btServiceListener != null)
                btServiceListener.dataReceived(response);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // status is not checked, so the next queued item follows a failed write as well. With
            // an empty queue, the lock simply stays off.
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.w(TAG, "onCharacteristicWrite");
            btDataQueue.setLocked(false); //So that we don't send data from another class that wants to send data. It will block until this is written and then send it.
            sendLastData(gatt, characteristic);
        }

        /**
         * Unlocks the queue and writes its next item to the profile's write characteristic, which
         * need not be the characteristic a callback came from.
         */
        private void sendQueued(BluetoothGatt gatt) {
            btDataQueue.setLocked(false);
            DeviceService deviceService = deviceProfile.getDeviceServiceList().get(0);
            BluetoothGattService service = gatt.getService(deviceService.getUuid().getUuid());
            // With no service or no write characteristic, the queue is only unlocked.
            BluetoothGattCharacteristic writeCharacteristic = service == null ? null : service.getCharacteristic(deviceService.getWriteCharacteristic().getUuid());
            if (writeCharacteristic != null)
                sendLastData(gatt, writeCharacteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            // Called for reads started from onServicesDiscovered, onDescriptorWrite or
            // setOtaCharacteristicTest.
            Log.w(TAG, "On Descriptor Read " + BaseEncoding.base16().lowerCase().encode(descriptor.getValue()));

            // Example for descriptors A and B. If A reads as disabled, enable is written, and
            // onDescriptorWrite sees enable and reads B. If A reads as enabled with the trigger
            // armed, disable is written, onDescriptorWrite writes enable and clears the trigger,
            // and the next write callback reads B. If the trigger is clear and the value is not
            // disable, nothing is written and the chain stops.
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            } else if (descriptorRewriteTrigger) {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE); // Turned off first, onDescriptorWrite turns it on again
                gatt.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.w(TAG, "onDescriptorWrite " + BaseEncoding.base16().lowerCase().encode(descriptor.getValue()));

            // Reached only after onDescriptorRead wrote the disable value. Clearing the trigger
            // here stops the toggle from repeating. A descriptor that was enabled directly in
            // onDescriptorRead leaves the trigger set. Once a descriptor is enabled, the next
            // waiting one is read, with the trigger armed again.
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) && descriptorRewriteTrigger) {
                // The enable write brings this method back once more. The value is then enable, so
                // that call moves on to the next waiting descriptor.
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                descriptorRewriteTrigger = false;
            } else if (!descriptorsToRead.isEmpty()) {
                descriptorRewriteTrigger = true;
                gatt.readDescriptor(descriptorsToRead.remove(0));
            }
        }
    }

    public void unpairDevice(BluetoothDevice btDevice) { // Works only on rooted phones?
        try {
            // removeBond is not part of the public BluetoothDevice API, so it is called by
            // reflection. Any exception, including a missing method, is logged and swallowed.
            Method m = btDevice.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(btDevice, (Object[]) null);
            Log.w(TAG, "Unpaired device");

        } catch (Exception e) {
            Log.e(TAG, "Could not unpair", e);
        }
    }

    /**
     * Thin delegation to the service. Each call runs on the caller's thread and shares the
     * service's fields with the Bluetooth callbacks.
     */
    public class BluetoothServiceBinder extends Binder {
        public void scanForAddress(List<String> addressList, DeviceProfile deviceProfile) {
            BluetoothService.this.scanForAddress(addressList, deviceProfile);
        }

        public void scanForDevice(DeviceProfile deviceProfile) {
            BluetoothService.this.scanForDevice(deviceProfile);
        }

        public Map<String, BluetoothGatt> getConnectedDevices() {
            // Returns the service's own map object, so the caller sees later adds and removes.
            return BluetoothService.this.connectedDevices;
        }

        public void connect(BluetoothDevice btDevice) {
            // Always uses autoConnect false, and the result is discarded.
            BluetoothService.this.connect(btDevice, false);
        }

        public void disconnect(String deviceAddress) {
            BluetoothService.this.disconnectDevice(deviceAddress);
        }

        public void setBluetoothServiceListener(IBluetoothServiceListener btServiceListener) {
            BluetoothService.this.btServiceListener = btServiceListener;
        }

        public void setConnectFirst(boolean connectFirst) {
            BluetoothService.this.connectFirst = connectFirst;
        }

        public void sendRequest(IBleRequest iRequest, String deviceAddress) {
            BluetoothService.this.sendRequest(iRequest, deviceAddress);
        }

        public String getFirmwareVersion() {
            return firmwareVersion; //FUTURE should be per device
        }

        public String getSoftwareVersion() {
            return softwareVersion;
        }

        public boolean isReadyToScan() {
            return BluetoothService.this.isReadyToScan();
        }

        public void stopScan() {
            BluetoothService.this.stopScan(false);
        }

        public void unpair(String deviceAddress) {

            Log.w(TAG, "Trying to unpair: " + deviceAddress);
            // Every bonded device whose address matches is unpaired. With no match, the method
            // only logs.
            for (BluetoothDevice btDevice : btAdapter.getBondedDevices()) {
                Log.w(TAG, "Device address: " + btDevice.getAddress());
                if (btDevice.getAddress().equals(deviceAddress)) {
                    unpairDevice(btDevice);
                    Log.w(TAG, "Device unpaired");
                }
            }
        }

        public void setOtaCharacteristicTest(String deviceAddress, DeviceProfile deviceProfile) {

            // Looks up the write characteristic the same way sendRequest does, using the given
            // profile's first service.
            BluetoothGatt btGatt = connectedDevices.get(deviceAddress);

            if (btGatt == null) {
                Log.e(TAG, "Trying to send request but gatt is not connected.");
                return;
            }
            DeviceService deviceService = deviceProfile.getDeviceServiceList().get(0); //TODO This might be not correct.
            if (deviceService == null) {
                Log.e(TAG, "Service of Gatt == null, should not happen.");
                return;
            }

            BluetoothGattService btGattService = btGatt.getService(deviceService.getUuid().getUuid());
            if (btGattService == null) {
                Log.e(TAG, "Service == null?");
                return;
            }

            BluetoothGattCharacteristic characteristic = btGattService.getCharacteristic(deviceService.getWriteCharacteristic().getUuid());
            if (characteristic == null) {
                Log.e(TAG, "Characteristic of Service == null, should not happen.");
                return;
            }

            // Each client config descriptor on the write characteristic is read. The result
            // reaches this gatt's MyBtGattCallback.onDescriptorRead, which rewrites it depending
            // on its value and that callback's trigger.
            for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors() ) {
                Log.w("Robin","descriptor = " + descriptor.getUuid().toString());
                UUID confDescUuid = deviceService.getClientConfigCharacteristic().getUuid();
                if (descriptor.getUuid().equals(confDescUuid)) {
                    btGatt.readDescriptor(descriptor);
                    Log.w("Robin","Reading descriptor");
                }
            }
        }
    }
}
