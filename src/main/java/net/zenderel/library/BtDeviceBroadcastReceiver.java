/*
 * Turns Bluetooth bond-state broadcasts into listener calls. When the broadcast is a bond-state
 * change, onReceive takes the device from the intent and reads its current bond state. A state of
 * none calls unbound, and bonded calls bonded. The bonding state is only logged.
 */
package net.zenderel.library;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.zenderel.library.interfaces.IBtDeviceBondListener;

/**
 * Bluetooth bond (pairing) broadcast receiver
 */
public class BtDeviceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BondState";
    private final IBtDeviceBondListener listener;

    public BtDeviceBroadcastReceiver(IBtDeviceBondListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        // Broadcasts with any other action are ignored. A null action would throw here, because
        // equals is called on it.
        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The state comes from the device at the moment of handling, not from the state extras
            // carried in the intent.
            final int bondState = device.getBondState();

            if (bondState == BluetoothDevice.BOND_NONE) {
                Log.i(TAG, "Ble pair state got none: device: + " + device.getAddress());
                listener.unbound(device);
            } else if (bondState == BluetoothDevice.BOND_BONDING) {
                Log.i(TAG, "Ble pair state got bonding: device:" + device.getAddress());
            } else if (bondState == BluetoothDevice.BOND_BONDED) {
                Log.i(TAG, "Ble pair state got bonded: device:" + device.getAddress());
                listener.bonded(device);
            }
        }
    }
}
