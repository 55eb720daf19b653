/*
 * Turns an alarm broadcast into a notification, reading the title and text extras that the weekly
 * scheduler put on the intent and posting them at once.
 */
package com.zenderel.lunar.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

public class AlarmNotificationReceiver extends BroadcastReceiver {

    public AlarmNotificationReceiver() {
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        NotificationUtil notificationUtil = new NotificationUtil(context);

        // A random id from 0 to Integer.MAX_VALUE - 1, so repeated firings usually stack rather
        // than replace each other.
        int notificationId = (int) Math.floor(Math.random() * Integer.MAX_VALUE);

        notificationUtil.scheduleBasicNotification(title, text, new Date(), notificationId);
    }
}
