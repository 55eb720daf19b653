/*
 * One listener surface for a Bluetooth service's clients, covering firmware and software version
 * reads, connection and bond state, location and adapter preconditions, scan lifecycle and
 * incoming data.
 */
package net.zenderel.library.interfaces;

import android.bluetooth.BluetoothDevice;

import net.zenderel.library.data.response.IRawBleResponse;

public interface IBluetoothServiceListener {

    /**
     * The address says which device the version string belongs to.
     */
    void firmwareVersionReceived(String version, String address);

    void softwareVersionReceived(String version, String address);

    void connected(BluetoothDevice device);

    void disconnected(BluetoothDevice device);

    void locationNotEnabled();

    void locationPermissionDenied();

    void btNotTurnedOn();

    void userTurnedOnBluetooth();

    void userTurnedOffBluetooth();

    void scanStarted();

    /**
     * The flag tells a scan that ended normally from one that failed.
     */
    void scanEnded(boolean success);

    void foundDevice(BluetoothDevice device);

    /**
     * Carries the characteristic, its bytes and the address together.
     */
    void dataReceived(IRawBleResponse data);

    void bonded(BluetoothDevice device);
    void unbound(BluetoothDevice device);
}
