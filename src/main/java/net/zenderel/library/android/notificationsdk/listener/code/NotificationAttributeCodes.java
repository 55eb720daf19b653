/*
 * Fixed integer codes, 1 through 10, that name the kinds of notification attribute, such as title,
 * text, when and label; the class holds only constants.
 */
package net.zenderel.library.android.notificationsdk.listener.code;

public final class NotificationAttributeCodes
{
    public static final int CATEGORY = 1;
    public static final int PACKAGE = 2;
    public static final int NUMBER = 3;
    public static final int PRIORITY = 4;
    public static final int VISIBILITY = 5;
    public static final int TITLE = 6;
    public static final int SUBTEXT = 7;
    public static final int TEXT = 8;
    public static final int WHEN = 9;
    public static final int LABEL = 10;
}
