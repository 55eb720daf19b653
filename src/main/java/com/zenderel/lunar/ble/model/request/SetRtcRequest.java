/*
 * Builds the header 0x03 command that sets the watch clock from the phone's current local time.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class SetRtcRequest extends LunarRequest {

    public SetRtcRequest(LunarProfile profile) {
        super(profile);
    }

    @Override
    public byte getHeader() {
        return 0x03;
    }

    /**
     * The phone's local time: year (2 bytes), month, day, hour, minute, second.
     */
    @Override
    public byte[] getPayload() {
        // Every field is read from this one Calendar snapshot, so all seven bytes describe a
        // single instant.
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 sends January as 1. The year is written low byte
        // first.
        return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).putShort((short) now.get(Calendar.YEAR))
                .put((byte) (now.get(Calendar.MONTH) + 1)).put((byte) now.get(Calendar.DAY_OF_MONTH)).put((byte) now.get(Calendar.HOUR_OF_DAY))
                .put((byte) now.get(Calendar.MINUTE)).put((byte) now.get(Calendar.SECOND)).array();
    }
}
