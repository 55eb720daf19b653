/*
 * Callbacks for the Bluetooth adapter turning on or off and for individual devices connecting or
 * disconnecting.
 */
package net.zenderel.library.interfaces;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothNativeAdapterListener {

   void nativeBluetoothTurnedOn();
   void nativeBluetoothTurnedOff();
   void nativeConnected(BluetoothDevice device);
   void nativeDisconnected(BluetoothDevice device);
}
