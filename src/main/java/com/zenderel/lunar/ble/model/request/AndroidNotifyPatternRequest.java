/*
 * Sends a colour as three bytes under command 0x0F.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class AndroidNotifyPatternRequest extends LunarRequest {

    private final int color;

    public AndroidNotifyPatternRequest(LunarProfile profile, int color) {
        super(profile);
        this.color = color;
    }

    @Override
    public byte getHeader() {
        return 0x0F;
    }

    @Override
    public byte[] getPayload() {
        // The bytes come from the 0xRRGGBB bits, high byte first; for example, 0xFF8800 gives FF,
        // 88, 00, and bits above 24, such as alpha, are dropped.
        return new byte[]{(byte) (color >> 16), (byte) (color >> 8), (byte) color};
    }
}
