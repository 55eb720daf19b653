/*
 * Profile used to start an OTA update from the main service. It lists one LunarStartOtaService,
 * built fresh on each call, and reports isOtaProfile false, unlike OtaProfile, which reports true.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.abstraction.DeviceService;

/**
 * Non-OTA profile exposing the service used to start the OTA
 */
public class LunarStartOtaProfile extends DeviceProfile {
    private final Context context;

    public LunarStartOtaProfile(Context context) {
        this.context = context;
    }

    @Override
    public List<DeviceService> getDeviceServiceList() {
        List<DeviceService> returnList = new ArrayList<>();
        returnList.add(new LunarStartOtaService(this.context));
        return returnList;
    }

    @Override
    public boolean isOtaProfile() {
        return false;
    }
}
