/*
 * Adds UUID checks to services. Each check compares the given UUID with the UUID of one
 * characteristic that the subclass supplies. A null argument throws, because equals is called on
 * it.
 */
package net.zenderel.library.abstraction;

import java.util.UUID;

import net.zenderel.library.interfaces.IDeviceService;

public abstract class DeviceService implements IDeviceService {

    /**
     * Check if the uuid interested by any of the characteristics in this service object
     */
    public boolean isWriteCharacteristic(UUID uuidToCheck) {
        return uuidToCheck.equals(getWriteCharacteristic().getUuid());
    }

    public boolean isNotificationCharacteristic(UUID uuidToCheck) {
        return uuidToCheck.equals(getNotificationCharacteristic().getUuid());
    }

    public boolean isReadCharacteristic(UUID uuidToCheck) {
        return uuidToCheck.equals(getReadCharacteristic().getUuid());
    }

    public boolean isDeviceInfo(UUID uuidToCheck) {
        // The device-info entry is also read through getUuid, like the characteristics above.
        return uuidToCheck.equals(getDeviceInfoUuid().getUuid());
    }

    public boolean isFirmwareUuid(UUID uuidToCheck) {
        return uuidToCheck.equals(getFirmwareUuid().getUuid());
    }

    public boolean isSoftwareUuid(UUID uuidToCheck) {
        return uuidToCheck.equals(getSoftwareUuid().getUuid());
    }

}
