/*
 * Reads a daily steps reply by fixed offsets through Packet's helpers. The offsets count across
 * the payloads of all fragments joined, not within one row.
 */
package com.zenderel.lunar.ble.model.packet;

import java.util.Date;
import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

/**
 * Payload: date(4), steps(4), steps goal(4), solar harvest time in seconds(4), PV adc(2).
 */
public class DailyStepsPacket extends Packet {

    public DailyStepsPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public Date getDailyDate() {
        return getDate(0);
    }

    public int getDailySteps() {
        return getInt(4, 4);
    }

    public int getDailyStepsGoal() {
        return getInt(8, 4);
    }

    public int getHarvestTime() {
        return getInt(12, 4);
    }

    public int getPVadc() {
        // Offsets 16 and 17 end the 18 payload bytes, which is exactly what one 20-byte row
        // carries.
        return getInt(16, 2);
    }
}
