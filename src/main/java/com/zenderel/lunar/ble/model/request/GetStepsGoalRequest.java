/*
 * Sends command 0x26 with an empty payload, which LunarRequest frames as a single 20-byte row
 * marked last.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class GetStepsGoalRequest extends LunarRequest {

    public GetStepsGoalRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x26;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
