/*
 * Posts a clear-day weather notification immediately, using string resources and NotificationUtil.
 */
package com.zenderel.lunar.notification;

import android.content.Context;

import com.zenderel.lunar.R;

import java.util.Date;

public class WeatherClearDayNotificationUtils {
    /**
     * A fixed id, so a newer message replaces one still showing.
     */
    private static int WEATHER_NOTIFICATION_ID = 1001;


    public static void sendNotification(Context context) {
        String title = context.getString(R.string.weather_clear_day_title);
        String message = context.getString(R.string.weather_clear_day_message);

        NotificationUtil notificationUtil = new NotificationUtil(context);
        notificationUtil.scheduleBasicNotification(title, message, new Date(), WEATHER_NOTIFICATION_ID);
    }
}
