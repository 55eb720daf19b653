/*
 * Reads the battery level and capacity as signed bytes at offsets 2 and 3 of the first raw
 * response.
 */
package com.zenderel.lunar.ble.model.packet;

import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

public class BatteryLevelPacket extends Packet {

    public BatteryLevelPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public byte getBatteryLevel() {
        return getPackets().get(0).getRawData()[2];
    }

    public byte getBatteryCapacity() {
        return getPackets().get(0).getRawData()[3];
    }
}
