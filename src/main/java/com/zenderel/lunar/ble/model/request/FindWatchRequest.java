/*
 * Sends command 0x44 with an empty payload, which LunarRequest frames as a single 20-byte row
 * marked last.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class FindWatchRequest extends LunarRequest {

    public FindWatchRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x44;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
