/*
 * Builds the header 0x12 command that carries the daily step goal as a four-byte integer.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.model.goal.NumberOfStepsGoal;
import com.zenderel.lunar.ble.newstuff.LunarProfile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetGoalRequest extends LunarRequest {

    private final NumberOfStepsGoal goal;

    public SetGoalRequest(LunarProfile profile, NumberOfStepsGoal goal) {
        super(profile);
        this.goal = goal;
    }

    @Override
    public byte getHeader() {
        return 0x12;
    }

    @Override
    public byte[] getPayload() {
        // The goal is written low byte first, so a goal of 10000 (0x2710) is sent as 10 27 00 00.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(goal.getSteps()).array();
    }
}
