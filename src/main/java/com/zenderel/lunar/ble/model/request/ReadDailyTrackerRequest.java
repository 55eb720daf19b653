/*
 * Sends command 0x25 with one payload byte holding the low 8 bits of move, so 256 is sent as 0.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class ReadDailyTrackerRequest extends LunarRequest {

    private final int move;

    public ReadDailyTrackerRequest(LunarProfile profile, int move) {
        super(profile);
        this.move = move;
    }

    @Override
    public byte getHeader() {
        return 0x25;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) move};
    }
}
