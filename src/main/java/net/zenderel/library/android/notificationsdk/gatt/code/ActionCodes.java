/*
 * Numeric action codes; CUSTOM is 255, the largest unsigned byte value.
 */
package net.zenderel.library.android.notificationsdk.gatt.code;

public final class ActionCodes {

    public static final int DISMISS = 1;
    public static final int OPEN = 2;
    public static final int CUSTOM = 255;

}
