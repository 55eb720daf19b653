/*
 * Decodes a battery test reply from the first raw response with Common.bytesToInt. The battery ADC
 * comes from bytes 2–3, the PV ADC from bytes 4–5 and the capacity from byte 6.
 */
package com.zenderel.lunar.ble.model.packet;

import com.zenderel.lunar.util.Common;

import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

public class BatteryTestPacket extends Packet {

    /**
     * 0xF4 exceeds the byte range, so the cast stores it as -12.
     */
    public static final byte HEADER = (byte) 0xF4;

    public BatteryTestPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public int getBatteryAdc() {
        return Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[2], getPackets().get(0).getRawData()[3]});
    }

    public int getPvAdc() {
        return Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[4], getPackets().get(0).getRawData()[5]});
    }

    public int getBatteryCapacity() {
        return Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[6]});
    }
}
