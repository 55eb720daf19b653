/*
 * Command codes numbered one to three, well below the error codes starting at 128.
 */
package net.zenderel.library.android.notificationsdk.gatt.code;

public final class CommandCodes {

    public static final int READ_ATTRIBUTES = 1;
    public static final int READ_CUSTOM_ACTIONS = 2;
    public static final int TRIGGER_ACTION = 3;

}
