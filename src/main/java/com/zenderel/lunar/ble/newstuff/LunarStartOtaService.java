/*
 * Returns the same UUIDs as LunarService for the service, callback, notification, client config
 * and device-information entries. The only difference is the write characteristic, which is the
 * OTA characteristic, so requests sent through this service are written there. Each getter parses
 * its string resource with ParcelUuid.fromString on every call, which throws
 * IllegalArgumentException if the string is not a UUID.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;
import android.os.ParcelUuid;

import com.zenderel.lunar.R;

import net.zenderel.library.abstraction.DeviceService;

/**
 * Service writing to the OTA characteristic of the main service
 */
public class LunarStartOtaService extends DeviceService {
    private Context context;

    public LunarStartOtaService(Context context) {
        this.context = context;
    }

    @Override
    public ParcelUuid getUuid() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_SERVICE));
    }

    @Override
    public ParcelUuid getWriteCharacteristic() {
        // This is the one getter that differs from LunarService.
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_OTA_CHARACTERISTIC));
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
