/*
 * Describes the device to the library as one non-OTA service. Each call to getDeviceServiceList
 * builds a new list that holds one LunarService using the stored context. BtSyncService takes this
 * profile type when it scans for a saved address.
 */
package com.zenderel.lunar.ble.newstuff;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.abstraction.DeviceService;

/**
 * Profile to access the device
 */
public class LunarProfile extends DeviceProfile {

    private final Context context;

    public LunarProfile(Context context){
        this.context = context;
    }

    @Override
    public List<DeviceService> getDeviceServiceList() {
        List<DeviceService> returnList =  new ArrayList<>();
        returnList.add(new LunarService(this.context));
        return returnList;
    }

    @Override
    public boolean isOtaProfile() {
        return false;
    }
}
