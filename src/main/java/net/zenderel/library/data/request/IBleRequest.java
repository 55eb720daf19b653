/*
 * Describes an outgoing BLE request as a device profile, a header byte and rows of raw payload
 * bytes.
 */
package net.zenderel.library.data.request;

import net.zenderel.library.abstraction.DeviceProfile;

public interface IBleRequest
{
    DeviceProfile getProfile();

    byte getHeader();
    byte[][] getRawData();

}
