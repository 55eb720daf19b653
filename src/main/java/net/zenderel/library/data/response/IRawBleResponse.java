/*
 * Read-only view of bytes received from a BLE characteristic, tagged with an address string and
 * declared serializable.
 */
package net.zenderel.library.data.response;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.Serializable;

public interface IRawBleResponse extends Serializable {

    BluetoothGattCharacteristic getCharacteristic();

    byte[] getRawData();

    String getAddress();
}
