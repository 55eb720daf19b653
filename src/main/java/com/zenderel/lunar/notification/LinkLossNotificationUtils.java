/*
 * Posts a disconnected notification when the link is reported down; a connected report posts
 * nothing and leaves any earlier notification in place.
 */
package com.zenderel.lunar.notification;

import android.content.Context;

import com.zenderel.lunar.R;

import java.util.Date;

public class LinkLossNotificationUtils {

    /**
     * A fixed id, so repeated disconnects replace the shown notification.
     */
    private static final int LINK_LOSS_NOTIFICATION_DISCONNECTED_ID = 3001;

    public static void sendNotification(Context context, boolean isConnected) {
        NotificationUtil notificationUtil = new NotificationUtil(context);
        if (!isConnected) {
            notificationUtil.scheduleBasicNotification(context.getString(R.string.key_lunar), context.getString(R.string.in_app_notification_disconnected_plain), new Date(), LINK_LOSS_NOTIFICATION_DISCONNECTED_ID);
        }
    }

}
