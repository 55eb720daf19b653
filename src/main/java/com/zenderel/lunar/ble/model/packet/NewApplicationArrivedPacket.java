/*
 * Exposes the whole joined payload of a new-application reply as raw, undecoded bytes.
 */
package com.zenderel.lunar.ble.model.packet;

import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

public class NewApplicationArrivedPacket extends Packet {

    public NewApplicationArrivedPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public byte[] getApplicationInformation() {
        return getPayload();
    }
}
