/*
 * Alert codes one through three for posted, updated and removed notifications.
 */
package net.zenderel.library.android.notificationsdk.gatt.code;

public final class AlertCodes {

    public static final int POSTED = 1;
    public static final int UPDATED = 2;
    public static final int REMOVED = 3;

}
