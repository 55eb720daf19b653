/*
 * Wraps one raw BLE response object so it can be passed along as an event and read back unchanged
 * through getResponseData.
 */
package com.zenderel.lunar.event.bluetooth;

import net.zenderel.library.data.response.IRawBleResponse;

public class DeviceResponseReceivedData {

    private IRawBleResponse responseData;

    public DeviceResponseReceivedData(IRawBleResponse responseData) {
        this.responseData = responseData;
    }

    public IRawBleResponse getResponseData() {
        return responseData;
    }
}
