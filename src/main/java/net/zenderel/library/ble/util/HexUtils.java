/*
 * Static helpers that turn hex text, decimal numbers and byte arrays into values. They read a hex
 * slice scaled by a power of 16, pack a number into BCD bytes, and combine bytes into a
 * little-endian int.
 */
package net.zenderel.library.ble.util;

public class HexUtils {

    public static int getValueForOctet(String hexString, int startIndex, int range, int shift) {
        // Returns 0 when the slice would run past the end. For example, "1A2B" with start 2, range
        // 2 and shift 2 gives 0x2B times 256, which is 11008.
        if ((range + startIndex) - 1 >= hexString.length()) {
            return 0;
        }
        return (int) (Integer.parseInt(hexString.substring(startIndex, startIndex + range), 16) * Math.pow(
                16.0d, shift));
    }

    public static byte[] DecToBCDArray(int x) {
        int numDigits = 0;
        if (x == 0) {
            return new byte[]{0};
        }
        int i = x;
        while (i != 0) {
            i /= 10;
            numDigits++;
        }
        int arraySize = (numDigits % 2 == 0 ? numDigits / 2 : (numDigits + 1) / 2);
        boolean odd = numDigits % 2 != 0;
        byte[] b = new byte[arraySize];
        // Digits fill the bytes lowest digit first, two per byte, with the later digit in the high
        // nibble. The swap below then puts the high byte first, so 1234 becomes 0x12 0x34 and 123
        // becomes 0x01 0x23.
        for (int j = 0; j < numDigits; j++) {
            byte y = (byte) (x % 10);
            if (j != numDigits - 1 || !odd) {
                if (j % 2 == 0) {
                    b[j / 2] = y;
                } else {
                    b[j / 2] = (byte) ((y << 4) | b[j / 2]);
                }
            } else {
                b[j / 2] = y;
            }
            x /= 10;
        }
        for (int k = 0; k < arraySize / 2; k++) {
            byte temp = b[k];
            b[k] = b[(arraySize - k) - 1];
            b[(arraySize - k) - 1] = temp;
        }
        return b;
    }

    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Byte i is shifted left by 8 times i, so the first byte is the least significant:
            // {0x34, 0x12} gives 0x1234.
            value += (bytes[i] & 255) << (i * 8);
        }
        return value;
    }
}
