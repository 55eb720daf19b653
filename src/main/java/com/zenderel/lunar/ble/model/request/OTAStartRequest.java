/*
 * Sends command 0x70 with an empty payload through an OTA-start profile, framed as a single
 * 20-byte row marked last.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarStartOtaProfile;

public class OTAStartRequest extends LunarRequest {

    public OTAStartRequest(LunarStartOtaProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x70;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
