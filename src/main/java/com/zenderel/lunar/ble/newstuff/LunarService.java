/*
 * Gives the library the UUIDs of the main service and its characteristics. Writes go to the input
 * characteristic, reads to the callback characteristic and notifications to the notification
 * characteristic, and device-information, firmware and software entries are added on top. Each
 * getter reads its string resource and parses it with ParcelUuid.fromString on every call, so
 * nothing is cached, and a resource that is not a valid UUID string makes the getter throw
 * IllegalArgumentException.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;
import android.os.ParcelUuid;

import com.zenderel.lunar.R;

import net.zenderel.library.abstraction.DeviceService;

/**
 * Define the service
 */
public class LunarService extends DeviceService {

    private Context context;

    public LunarService(Context context) {
        this.context = context;
    }

    @Override
    public ParcelUuid getUuid() {
        // LunarStartOtaService returns the same service UUID; only the write characteristic
        // differs between the two.
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_SERVICE));
    }

    @Override
    public ParcelUuid getWriteCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_INPUT_CHARACTERISTIC));
    }

    @Override
    public ParcelUuid getReadCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_CALLBACK_CHARACTERISTIC));
    }

    @Override
    public ParcelUuid getNotificationCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_NOTIFICATION_CHARACTERISTIC));
    }

    @Override
    public ParcelUuid getClientConfigCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.CLIENT_CHARACTERISTIC_CONFIG));
    }

    @Override
    public ParcelUuid getDeviceInfoUuid() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.DEVICEINFO_UDID));
    }

    @Override
    public ParcelUuid getFirmwareUuid() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.DEVICEINFO_FIRMWARE_VERSION));
    }

    @Override
    public ParcelUuid getSoftwareUuid() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.DEVICEINFO_SOFTWARE_VERSION));
    }

}
