/*
 * Builds the header 0x21 command, which has no payload; getPayload returns an empty array rather
 * than null.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class WriteSettingRequest extends LunarRequest {

    public WriteSettingRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x21;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
