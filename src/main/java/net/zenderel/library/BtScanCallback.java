/*
 * Reports each newly seen, named scan result to a listener, and passes scan failures straight
 * through. Every address is remembered on first sight, so later results for the same device are
 * dropped.
 */
package net.zenderel.library;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.library.interfaces.IMyBluetoothScanListener;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class BtScanCallback extends ScanCallback {

    private final String TAG = "BtScanCallback";
    private final IMyBluetoothScanListener listener;

    /**
     * Addresses seen over the life of this callback. The list is never cleared.
     */
    private List<String> scannedAddresses = new ArrayList<>();

    BtScanCallback(IMyBluetoothScanListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);

        if (scannedAddresses.contains(result.getDevice().getAddress())) {
            return;
        }
        // The address is recorded before the name checks. A device first seen without a name is
        // therefore never reported, even if a later result includes its name.
        scannedAddresses.add(result.getDevice().getAddress());

        // Devices with this exact name are left out.
        if("MiKettle".equals(result.getDevice().getName())) {
            return;
        }

        if (result.getDevice().getName() != null) {
            Log.w(TAG, "onScanResult, name = " + result.getDevice().getName());
            listener.onBluetoothDevice(result.getDevice());
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        // Batched results are not passed to the listener.
        super.onBatchScanResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        listener.onScanFailed(errorCode);
    }
}
