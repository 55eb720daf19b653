/*
 * Sends command 0x0E with a colour and an on/off flag.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class LedLightOnOffRequest extends LunarRequest {

    private final int color;
    private final boolean on;

    public LedLightOnOffRequest(LunarProfile profile, int color, boolean on) {
        super(profile);
        this.color = color;
        this.on = on;
    }

    @Override
    public byte getHeader() {
        return 0x0E;
    }

    @Override
    public byte[] getPayload() {
        // Red, green and blue come from bits 23-16, 15-8 and 7-0, followed by 1 for on or 0 for
        // off, giving four bytes in one row.
        return new byte[]{(byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (on ? 1 : 0)};
    }
}
