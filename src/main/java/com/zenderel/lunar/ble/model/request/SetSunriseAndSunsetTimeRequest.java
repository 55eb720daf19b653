/*
 * Builds the header 0x28 command with four bytes: the sunrise hour and minute, then the sunset
 * hour and minute.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;
import com.zenderel.lunar.sunrisesunset.SunriseSunset;
import java.util.Calendar;

public class SetSunriseAndSunsetTimeRequest extends LunarRequest {

    private final SunriseSunset sunriseSunset;

    public SetSunriseAndSunsetTimeRequest(LunarProfile profile, SunriseSunset sunriseSunset) {
        super(profile);
        this.sunriseSunset = sunriseSunset;
    }

    @Override
    public byte getHeader() {
        return 0x28;
    }

    @Override
    public byte[] getPayload() {
        // HOUR_OF_DAY gives 0 to 23 in each Calendar's own time zone, so a sunrise at 6:45 is sent
        // as the bytes 6 and 45.
        return new byte[]{(byte) sunriseSunset.getSunrise().get(Calendar.HOUR_OF_DAY), (byte) sunriseSunset.getSunrise().get(Calendar.MINUTE),
                (byte) sunriseSunset.getSunset().get(Calendar.HOUR_OF_DAY), (byte) sunriseSunset.getSunset().get(Calendar.MINUTE)};
    }
}
