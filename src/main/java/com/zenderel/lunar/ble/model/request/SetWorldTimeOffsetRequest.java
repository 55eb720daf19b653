/*
 * Builds the header 0x2A command that carries a signed offset as two bytes.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetWorldTimeOffsetRequest extends LunarRequest {

    private final int offset;

    public SetWorldTimeOffsetRequest(LunarProfile profile, int offset) {
        super(profile);
        this.offset = offset;
    }

    @Override
    public byte getHeader() {
        return 0x2A;
    }

    @Override
    public byte[] getPayload() {
        // Only the low 16 bits are sent, low byte first, so an offset of -60 becomes C4 FF.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) offset).array();
    }
}
