/*
 * Receives each device a scan finds, or the error code when scanning fails.
 */
package net.zenderel.library.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IMyBluetoothScanListener {

    void onBluetoothDevice(BluetoothDevice device);

    void onScanFailed(int errorCode);
}
