/*
 * Sends the given application bytes unchanged as the payload of command 0x56; LunarRequest splits
 * them into 18-byte rows.
 */
package com.zenderel.lunar.ble.model.request;

import com.zenderel.lunar.ble.newstuff.LunarProfile;

public class AddApplicationRequest extends LunarRequest {

    private final byte[] application;

    public AddApplicationRequest(LunarProfile profile, byte[] application) {
        super(profile);
        this.application = application;
    }

    @Override
    public byte getHeader() {
        return 0x56;
    }

    @Override
    public byte[] getPayload() {
        return application;
    }
}
