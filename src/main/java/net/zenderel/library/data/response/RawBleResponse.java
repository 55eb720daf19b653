/*
 * Holds one characteristic reading: the constructor stores the characteristic, the given address
 * and the characteristic's current value, and toString renders the stored bytes as lowercase hex.
 */
package net.zenderel.library.data.response;

import android.bluetooth.BluetoothGattCharacteristic;

import com.google.common.io.BaseEncoding;

public class RawBleResponse implements IRawBleResponse{

    private final String address;

    private final BluetoothGattCharacteristic characteristic;

    private final byte[] rawData;

    public RawBleResponse(BluetoothGattCharacteristic characteristic, final String address) {
        this.address = address;
        this.characteristic = characteristic;
        // Read once here; getRawData returns this stored reference rather than calling getValue
        // again.
        this.rawData = characteristic.getValue();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    @Override
    public byte[] getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        // Example: bytes {0x0A, 0xFF} render as "0aff".
        return BaseEncoding.base16().lowerCase().encode(getRawData());
    }
}
