/*
 * Builds the header 0xF1 command: three colour bytes, then an on/off byte, then a mode byte.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class TestModeRequest extends LunarRequest {

    private final int color;
    private final boolean on;
    private final byte mode;

    public TestModeRequest(LunarProfile profile, int color, boolean on, byte mode) {
        super(profile);
        this.color = color;
        this.on = on;
        this.mode = mode;
    }

    @Override
    public byte getHeader() {
        return (byte) 0xF1;
    }

    @Override
    public byte[] getPayload() {
        // The shifts split 0xRRGGBB into red, green and blue bytes, so 0x112233 yields 11 22 33
        // and any top byte is dropped.
        return new byte[]{(byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (on ? 1 : 0), mode};
    }
}
