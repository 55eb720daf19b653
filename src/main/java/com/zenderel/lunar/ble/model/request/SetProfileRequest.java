/*
 * Builds the header 0x20 command that carries the user's body profile in exactly five bytes.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import net.zenderel.models.model.User;

import org.joda.time.DateTime;

public class SetProfileRequest extends LunarRequest {

    private final User user;

    public SetProfileRequest(LunarProfile profile, User user) {
        super(profile);
        this.user = user;
    }

    @Override
    public byte getHeader() {
        return 0x20;
    }

    /**
     * Sex, height in cm, weight in kg, year of birth (2 bytes).
     */
    @Override
    public byte[] getPayload() {
        // Each single-byte cast keeps only the low 8 bits, so a height of 180 goes out as 0xB4.
        // The year is read from the birthday in the default time zone and written as two bytes,
        // low byte first.
        return ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) user.getSex()).put((byte) user.getHeight())
                .put((byte) user.getWeight()).putShort((short) new DateTime(user.getBirthday()).getYear()).array();
    }
}
