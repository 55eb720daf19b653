/*
 * Converts bytes to an int by passing them straight to HexUtils.bytesToInt.
 */
package com.zenderel.lunar.util;

import net.zenderel.library.ble.util.HexUtils;

public class Common {

    public static int bytesToInt(byte[] bytes) {
        return HexUtils.bytesToInt(bytes);
    }
}
