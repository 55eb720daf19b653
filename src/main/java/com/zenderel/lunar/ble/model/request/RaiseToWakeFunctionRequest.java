/*
 * Sends one byte under command 0x2B; the int is cast to a byte, so only its low 8 bits reach the
 * device, and 257 arrives as 1.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class RaiseToWakeFunctionRequest extends LunarRequest {

    private final int raiseToWake;

    public RaiseToWakeFunctionRequest(LunarProfile profile, int raiseToWake) {
        super(profile);
        this.raiseToWake = raiseToWake;
    }

    @Override
    public byte getHeader() {
        return 0x2B;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) raiseToWake};
    }
}
