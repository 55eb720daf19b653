/*
 * Wraps NotificationManager for the app. Construction makes sure the main channel exists on
 * Android O and later, and scheduleBasicNotification builds a notification on that channel and
 * posts it at once under the caller's id. Each sender shown here creates a fresh instance per
 * message.
 */
package com.zenderel.lunar.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenderel.lunar.R;

import java.util.Date;

public class NotificationUtil {

    /**
     * Shared by the channel and by every notification built here; on versions before O the compat
     * builder ignores it.
     */
    private final String channelId = "LUNAR_NOTIFICATION_MAIN_CHANNEL_ID";
    private NotificationManager notificationManager;
    private Context context;

    NotificationUtil(Context context) {

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            String name = context.getString(R.string.notifications_name);
            String description = context.getString(R.string.notifications_description);
            int importance = NotificationManager.IMPORTANCE_LOW;

            // This runs on every construction; creating a channel whose id already exists does not
            // add a second channel.
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);

            // Configure the notification channel.
            channel.setDescription(description);
            channel.enableLights(true);
            channel.setLightColor(context.getColor(R.color.colorPrimary));
            channel.enableVibration(true);
            // The first value is the delay before vibrating, and the rest alternate on and off
            // durations in milliseconds.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            this.notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Removes a posted notification with this id; nothing happens if none is showing.
     */
    public void cancel(int notificationId) {
        this.notificationManager.cancel(notificationId);
    }

    public void scheduleBasicNotification(String title, String text, Date date, int notificationId) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        // This sets only the displayed timestamp; the notification is posted immediately whatever
        // the date.
        notificationBuilder.setWhen(date.getTime());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_transparent);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        }

        // Posting with an id that is already showing replaces that notification rather than adding
        // another.
        this.notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
