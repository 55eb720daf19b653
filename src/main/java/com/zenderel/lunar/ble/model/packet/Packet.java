/*
 * Keeps the fragments of one device reply and decodes them. isValidPackets checks that the
 * fragments share one command byte and that the last one is marked final. getPayload strips the
 * two-byte head of each fragment and joins the rest, and getInt and getDate, which subclasses use
 * for their fields, read from that joined payload.
 */
package com.zenderel.lunar.ble.model.packet;

import com.zenderel.lunar.util.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

import org.joda.time.LocalDate;

/**
 * One reply: its fragments in order of arrival, each [index, or 0xFF on the last; command; payload].
 */
public class Packet {

    private final List<IRawBleResponse> packets;

    public Packet(List<IRawBleResponse> dataPackets) {
        // The list is copied so later changes to the caller's list do not alter this reply; the
        // response objects themselves are shared.
        packets = new ArrayList<>(dataPackets);
    }

    public List<IRawBleResponse> getPackets() {
        return packets;
    }

    public byte getHeader() {
        // Reading the first fragment throws on an empty list, which is why isValidPackets checks
        // for emptiness before calling this.
        return packets.get(0).getRawData()[1];
    }

    public boolean isValidPackets() {
        if (packets.isEmpty()) {
            return false;
        }
        for (IRawBleResponse packet : packets) {
            // A row shorter than 2 bytes is rejected before index 1 is read, and a row with a
            // different command fails the whole reply.
            if (packet.getRawData().length < 2 || packet.getRawData()[1] != getHeader()) {
                return false;
            }
        }
        // Only the last row must carry 0xFF; the index bytes of earlier rows are not checked.
        return (byte) 0xFF == packets.get(packets.size() - 1).getRawData()[0];
    }

    /**
     * The payloads of all fragments joined; ints are little-endian, a date is year(2), month, day.
     */
    byte[] getPayload() {
        byte[] payload = new byte[0];
        for (IRawBleResponse packet : packets) {
            byte[] raw = packet.getRawData();
            int length = payload.length;
            // The array grows by each row's length minus its 2-byte head; for example, two 20-byte
            // rows give 18 and then 36 bytes.
            payload = Arrays.copyOf(payload, length + raw.length - 2);
            System.arraycopy(raw, 2, payload, length, raw.length - 2);
        }
        return payload;
    }

    int getInt(int offset, int length) {
        // copyOfRange pads with zeros when offset + length passes the end, and throws when offset
        // lies beyond the end.
        return Common.bytesToInt(Arrays.copyOfRange(getPayload(), offset, offset + length));
    }

    Date getDate(int offset) {
        // The year comes from two bytes, then the month and day from one byte each. LocalDate
        // throws on an out-of-range month or day, and toDate gives midnight in the default time
        // zone.
        return new LocalDate(getInt(offset, 2), getInt(offset + 2, 1), getInt(offset + 3, 1)).toDate();
    }
}
