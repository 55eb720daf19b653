/*
 * Builds the command with header 0x2C whose two-byte payload is the charging type byte, followed
 * by 1 when notifications are on or 0 when they are off.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class SetChargingNotificationRequest extends LunarRequest {

    private final byte chargingType;
    private final boolean chargingNotify;

    public SetChargingNotificationRequest(LunarProfile profile, byte chargingType, boolean chargingNotify) {
        super(profile);
        this.chargingType = chargingType;
        this.chargingNotify = chargingNotify;
    }

    @Override
    public byte getHeader() {
        return 0x2C;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{chargingType, (byte) (chargingNotify ? 1 : 0)};
    }
}
