/*
 * Static conversions between ints, shorts, bytes and string bytes.
 */
package net.zenderel.library.android.notificationsdk.gatt;

final class GattUtils {

    public static byte getByte(int value) {
        // Keeps only the low eight bits, so 255 becomes -1 and 256 becomes 0.
        return (byte) value;
    }

    public static int getInt(byte value) {
        // Masking with 0xFF reads the byte as unsigned, so (byte) -1 yields 255.
        return 0xFF & value;
    }

    public static short getShort(int value) {
        return (short) value;
    }

    public static byte[] getBytes(String value) {
        // Encodes with the platform default charset.
        return value.getBytes();
    }

}
