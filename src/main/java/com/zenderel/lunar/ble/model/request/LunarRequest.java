package com.zenderel.lunar.ble.model.request;

import net.zenderel.library.abstraction.DeviceProfile;
import net.zenderel.library.data.request.IBleRequest;

/**
 * Framing of every request, the mirror of the replies: 20-byte rows, byte 0 the row index (0xFF on
 * the last row), byte 1 the command (getHeader), then 18 bytes of payload, little-endian.
 */
public abstract class LunarRequest implements IBleRequest {

    private final DeviceProfile profile;

    public LunarRequest(DeviceProfile profile) {
        this.profile = profile;
    }

    public abstract byte[] getPayload();

    @Override
    public DeviceProfile getProfile() {
        return profile;
    }

    @Override
    public byte[][] getRawData() {
        byte[] payload = getPayload();
        int rows = Math.max(1, (payload.length + 17) / 18);
        byte[][] rawData = new byte[rows][];
        for (int row = 0; row < rows; row++) {
            rawData[row] = new byte[20];
            rawData[row][0] = row == rows - 1 ? (byte) 0xFF : (byte) row;
            rawData[row][1] = getHeader();
            System.arraycopy(payload, 18 * row, rawData[row], 2, Math.min(18, payload.length - 18 * row));
        }
        return rawData;
    }
}
