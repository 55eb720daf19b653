/*
 * Lists a device profile's services and flags whether it is an OTA profile.
 */
package net.zenderel.library.interfaces;

import java.util.List;

import net.zenderel.library.abstraction.DeviceService;

public interface IDeviceProfile {

    boolean isOtaProfile();

    List<DeviceService> getDeviceServiceList();
}
