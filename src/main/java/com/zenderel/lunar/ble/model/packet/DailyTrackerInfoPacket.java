/*
 * Decodes up to seven dates spread over two raw responses. The entry count is byte 12 of the
 * second response. Each entry is a two-byte year, a month byte and a day byte, and each valid one
 * becomes a Date at local midnight. Entries 0–3 sit at offset 2+4i of the first response. Entry 4
 * straddles both responses, and entries 5–6 sit in the second response.
 */
package com.zenderel.lunar.ble.model.packet;

import com.zenderel.lunar.util.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

public class DailyTrackerInfoPacket extends Packet {

    public DailyTrackerInfoPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public List<Date> getDailyTrackerInfo() {
        List<Date> dailyTrackingInfo = new ArrayList<>();
        int month, year, day;
        month = 0;
        year = 0;
        day = 0;
        // The count is taken as read, with no check against the seven slots.
        int entryCount = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[12]});
        for (int i = 0; i < entryCount; i++) {
            if (i <= 3) {
                // Example for i=2: the year is bytes 10–11, the month byte 12 and the day byte 13
                // of the first response.
                year = Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[2 + 4 * i], getPackets().get(0).getRawData()[3 + 4 * i]});
                month = Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[4 + 4 * i]});
                day = Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[5 + 4 * i]});
            } else if (i == 4) {
                // For i=4 the year is at bytes 18–19 of the first response, while the month and
                // day continue at bytes 2–3 of the second.
                year = Common.bytesToInt(new byte[]{getPackets().get(0).getRawData()[2 + 4 * i], getPackets().get(0).getRawData()[3 + 4 * i]});
                month = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[2]});
                day = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[3]});
            } else if (i == 5) {
                year = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[4], getPackets().get(1).getRawData()[5]});
                month = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[6]});
                day = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[7]});
            } else if (i == 6) {
                year = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[8], getPackets().get(1).getRawData()[9]});
                month = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[10]});
                day = Common.bytesToInt(new byte[]{getPackets().get(1).getRawData()[11]});
            }
            // Accepts years 1971–2049, months 1–12 and days 1–31 without a per-month limit.
            // SimpleDateFormat is lenient by default, so a day past the month's end rolls into the
            // next month.
            if(year > 1970 && year < 2050 && month >= 1 && month <= 12 && day >= 1 && day <= 31) { //Check if the date is valid range
                SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                try {
                    // Pads to an eight-digit date and appends six zeros for midnight.
                    Date entryDate = parseFormat.parse(String.format("%04d%02d%02d000000", year, month, day));
                    dailyTrackingInfo.add(entryDate);
                } catch (ParseException e) {
                    // An unparsable entry is logged and left out of the list.
                    e.printStackTrace();
                }
            }
        }
        return dailyTrackingInfo;
    }

}
