/*
 * Turns system Bluetooth broadcasts into calls on the listener. Adapter state changes become
 * turned-on or turned-off calls, and connection state changes become connected or disconnected
 * calls that carry the device.
 */
package net.zenderel.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.zenderel.library.interfaces.IBluetoothNativeAdapterListener;

/**
 * Bluetooth adapter on/off and connection-state broadcast receiver
 */
public class BtAdapterBroadcastReceiver extends BroadcastReceiver {

    private final IBluetoothNativeAdapterListener listener;

    public BtAdapterBroadcastReceiver(IBluetoothNativeAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // Only the final states are forwarded; transitional states and the ERROR default for a
            // missing extra match no branch and are ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) {
                listener.nativeBluetoothTurnedOn();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                listener.nativeBluetoothTurnedOff();
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // The device is passed on as read from the extra, so it is null when the intent lacks
            // that extra.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
            // Connecting and disconnecting states fall through both checks, so only completed
            // transitions reach the listener.
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                listener.nativeConnected(device);
            } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                listener.nativeDisconnected(device);
            }
        }
    }
}
