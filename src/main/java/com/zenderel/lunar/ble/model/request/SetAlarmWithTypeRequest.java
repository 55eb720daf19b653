/*
 * Sends an alarm under command 0x41 as four bytes: hour, minute, weekday and alarm number. Hour
 * and minute are cast to one byte each, while the weekday and the number are already bytes.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;
import net.zenderel.models.model.Alarm;

public class SetAlarmWithTypeRequest extends LunarRequest {

    private final Alarm alarm;

    public SetAlarmWithTypeRequest(LunarProfile profile, Alarm alarm) {
        super(profile);
        this.alarm = alarm;
    }

    @Override
    public byte getHeader() {
        return 0x41;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) alarm.getHour(), (byte) alarm.getMinute(), alarm.getWeekDay(), alarm.getAlarmNumber()};
    }
}
