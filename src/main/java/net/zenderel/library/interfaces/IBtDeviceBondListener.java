/*
 * Callbacks for a device becoming bonded or leaving the bonded state.
 */
package net.zenderel.library.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IBtDeviceBondListener {

    void bonded(BluetoothDevice device);
    void unbound(BluetoothDevice device);
}
