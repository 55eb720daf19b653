/*
 * Profile for the OTA service itself. It lists one OtaService, built fresh on each call, and is
 * the only profile in this package whose isOtaProfile returns true.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.abstraction.DeviceService;

public class OtaProfile extends DeviceProfile {
    private final Context context;

    public OtaProfile(Context context){
        this.context = context;
    }

    @Override
    public List<DeviceService> getDeviceServiceList() {
        List<DeviceService> returnList =  new ArrayList<>();
        returnList.add(new OtaService(this.context));
        return returnList;
    }

    @Override
    public boolean isOtaProfile() {
        return true;
    }
}
