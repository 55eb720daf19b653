/*
 * Sends sleepTime as a single byte under command 0x2D; only its low 8 bits are kept, so 300
 * arrives as 44.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class SetBleConnectTimeoutRequest extends LunarRequest {

    private final int sleepTime;

    public SetBleConnectTimeoutRequest(LunarProfile profile, int sleepTime) {
        super(profile);
        this.sleepTime = sleepTime;
    }

    @Override
    public byte getHeader() {
        return 0x2D;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) sleepTime};
    }
}
