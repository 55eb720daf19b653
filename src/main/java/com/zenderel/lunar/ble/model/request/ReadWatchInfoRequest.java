/*
 * Sends command 0x01 with an empty payload, which LunarRequest frames as a single 20-byte row
 * marked last.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class ReadWatchInfoRequest extends LunarRequest {

    public ReadWatchInfoRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x01;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
