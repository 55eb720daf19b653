/*
 * Gives the library the UUIDs of the separate OTA service. Writes go to the OTA control
 * characteristic and reads to the OTA callback characteristic, while the client config and
 * device-information UUIDs are the same as in the other services. Each getter parses its string
 * resource with ParcelUuid.fromString on every call, with no caching, and a string that is not a
 * UUID throws IllegalArgumentException.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;
import android.os.ParcelUuid;

import com.zenderel.lunar.R;

import net.zenderel.library.abstraction.DeviceService;

/**
 * Define the service for ota
 */
public class OtaService extends DeviceService {

    private Context context;

    public OtaService(Context context) {
        this.context = context;
    }

    @Override
    public ParcelUuid getUuid() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_OTA_SERVICE));
    }

    @Override
    public ParcelUuid getWriteCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_OTA_CONTROL_CHARACTERISTIC));
    }

    @Override
    public ParcelUuid getReadCharacteristic() {
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_OTA_CALLBACK_CHARACTERISTIC));
    }

    @Override
    public ParcelUuid getNotificationCharacteristic() {
        // Notifications come from the OTA characteristic, the one LunarStartOtaService writes to,
        // while writes here go to the control characteristic.
        return ParcelUuid.fromString(this.context.getResources().getString(R.string.LUNAR_OTA_CHARACTERISTIC));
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
