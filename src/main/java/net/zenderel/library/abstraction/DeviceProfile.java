/*
 * Lets a device profile look up one of its services by UUID.
 */
package net.zenderel.library.abstraction;

import java.util.UUID;

import net.zenderel.library.interfaces.IDeviceProfile;

public abstract class DeviceProfile implements IDeviceProfile {

    public DeviceService getService(UUID forUUID) {
        for(DeviceService deviceService : getDeviceServiceList()) {
            // UUIDs are compared by their string forms. The first matching service is returned, or
            // null when none matches.
            if(deviceService.getUuid().toString().equals(forUUID.toString())) {
                return deviceService;
            }
        }
        return null;
    }

}
