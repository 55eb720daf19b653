/*
 * Posts a low-battery notification right away, with title and message taken from string resources,
 * through NotificationUtil.
 */
package com.zenderel.lunar.notification;

import android.content.Context;

import com.zenderel.lunar.R;

import java.util.Date;

public class BatteryLowNotificationUtils {
    /**
     * A fixed id, so a new warning replaces one still showing instead of stacking.
     */
    private static int LOW_BATTERY_NOTIFICATION_ID = 2001;

    public static void sendNotification(Context context) {
        String title = context.getResources().getString(R.string.battery_low_notification_title);
        String message = context.getResources().getString(R.string.battery_low_notification_message);

        NotificationUtil notificationUtil = new NotificationUtil(context);
        notificationUtil.scheduleBasicNotification(title, message, new Date(), LOW_BATTERY_NOTIFICATION_ID);
    }
}
