/*
 * Error codes 128 to 131, each of which sets the high bit of an unsigned byte.
 */
package net.zenderel.library.android.notificationsdk.gatt.code;

public final class ErrorCodes {

    public static final int INVALID_COMMAND = 128;
    public static final int MALFORMED_PACKET = 129;
    public static final int INVALID_NOTIFICATION_ID = 130;
    public static final int UNSUPPORTED_ACTION = 131;

}
