package net.zenderel.library.util;

import android.util.Log;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Data packet utility class.
 */
public class BleDataUtil {
    /**
     * Truncation is only logged, once per call, and the extra bytes are dropped. With size 3,
     * {1,2,3,4} becomes {1,2,3} and {1,2} becomes {1,2,0}.
     */
    private static final String TAG = "BleDataUtil";

    /**
     * Copies every given array into a new array of the given size.
     *
     * @param newArraySize size of each resulting array
     * @param arrays       arrays to copy
     * @return the copied arrays, padded with zeros or truncated to the new size
     */
    public static byte[][] concatAndFill(int newArraySize, byte[]... arrays) {
        // Holds one copy per input array
        byte[][] result = (byte[][]) Array.newInstance(byte.class, arrays.length, newArraySize);
        // Whether an input array is longer than the new size
        boolean bigger = false;
        for (int i = 0; i < arrays.length; i++) {
            if (arrays[i].length > newArraySize) {
                bigger = true;
            }
            // Copy, padding with zeros or truncating to the new size; replaces the zero-filled row
            // allocated above.
            result[i] = Arrays.copyOf(arrays[i], newArraySize);
        }
        if (bigger) {
            Log.e(TAG, "Size of array is bigger than the new array size.");
        }
        return result;
    }

}
