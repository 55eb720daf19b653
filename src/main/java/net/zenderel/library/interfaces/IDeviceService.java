/*
 * Bundles the UUIDs of one service and its read, write, notification and client configuration
 * characteristics, plus device-info, firmware and software UUIDs.
 */
package net.zenderel.library.interfaces;

import android.os.ParcelUuid;

public interface IDeviceService {

    ParcelUuid getUuid();
    ParcelUuid getReadCharacteristic();
    ParcelUuid getWriteCharacteristic();
    ParcelUuid getNotificationCharacteristic();
    ParcelUuid getClientConfigCharacteristic();
    ParcelUuid getDeviceInfoUuid();
    ParcelUuid getFirmwareUuid();
    ParcelUuid getSoftwareUuid();
}
