/*
 * Notification priority codes run from MIN as 1 up to MAX as 5, with 255 meaning undefined.
 */
package net.zenderel.library.android.notificationsdk.listener.code;

public final class NotificationPriorityCodes
{
    public static final int UNDEFINED = 255;
    public static final int MIN = 1;
    public static final int LOW = 2;
    public static final int DEFAULT = 3;
    public static final int HIGH = 4;
    public static final int MAX = 5;
}
