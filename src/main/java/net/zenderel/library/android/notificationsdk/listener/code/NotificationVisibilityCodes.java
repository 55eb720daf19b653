/*
 * Visibility codes: public 1, private 2, secret 3, and 255 for undefined.
 */
package net.zenderel.library.android.notificationsdk.listener.code;

public final class NotificationVisibilityCodes
{
    public static final int UNDEFINED = 255;
    public static final int PUBLIC = 1;
    public static final int PRIVATE = 2;
    public static final int SECRET = 3;
}
