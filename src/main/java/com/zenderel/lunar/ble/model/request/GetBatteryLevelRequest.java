/*
 * Sends command 0x40 with an empty payload, which LunarRequest frames as a single 20-byte row
 * marked last.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class GetBatteryLevelRequest extends LunarRequest {

    public GetBatteryLevelRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x40;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
