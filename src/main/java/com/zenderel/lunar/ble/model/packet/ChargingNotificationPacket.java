/*
 * Wraps the raw responses of a charging notification; it adds only a header constant to Packet and
 * does no decoding.
 */
package com.zenderel.lunar.ble.model.packet;

import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

public class ChargingNotificationPacket extends Packet {

    public static final byte HEADER = 0x48;

    public ChargingNotificationPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

}
