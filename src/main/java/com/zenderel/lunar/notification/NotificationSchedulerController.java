/*
 * Schedules weekly repeating wake and sleep alarms with AlarmManager and records each one in a
 * local database under a bedtime id, so cancelAlarms can later rebuild matching PendingIntents and
 * cancel them. The public scheduling methods choose the strings and notification type,
 * scheduleWeekly registers the alarm and saves a row, and getNotificationId derives a fresh id for
 * each type from the stored rows. When an alarm fires, AlarmNotificationReceiver posts a
 * notification from the intent's extras.
 */
package com.zenderel.lunar.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenderel.lunar.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.helper.LocalNotificationDatabaseHelper;
import net.zenderel.models.model.LocalNotificationType;
import net.zenderel.models.model.ScheduledAlarmNotify;

public class NotificationSchedulerController {

    private AlarmManager alarmManager;
    private LocalNotificationDatabaseHelper localNotificationDatabaseHelper;
    private CommonDatabaseHelper commonDatabaseHelper;
    private Context context;

    public NotificationSchedulerController(Context context) {
        localNotificationDatabaseHelper = new LocalNotificationDatabaseHelper(context);
        commonDatabaseHelper = new CommonDatabaseHelper();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.context = context;
    }

    /* EVERY_WEEK */
    private void scheduleWeekly(String title, String text, Date date, int notificationId, LocalNotificationType localNotificationType, int bedtimeId) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Intent myIntent = new Intent(context, AlarmNotificationReceiver.class);
        myIntent.putExtra("title", title);
        myIntent.putExtra("text", text);
        // The notification id doubles as the request code; FLAG_UPDATE_CURRENT updates the extras
        // of an existing PendingIntent with the same code and component rather than making a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The first trigger is the given date's time, then every 7 days; a trigger time already in
        // the past fires promptly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        //save to database
        ScheduledAlarmNotify scheduledAlarmNotify = new ScheduledAlarmNotify(getNotificationId(localNotificationType), calendar.get(Calendar.DAY_OF_WEEK), title, text, bedtimeId, localNotificationType);
        // The stored id is looked up again, but no row has been added since the caller's lookup,
        // so it equals the request code above, which cancelAlarms depends on. DAY_OF_WEEK is
        // Calendar's 1 (Sunday) to 7 (Saturday).
        commonDatabaseHelper.add(scheduledAlarmNotify);
    }

    /* WEEKLY */
    public void scheduleWakeUpAlarm(Date date, int bedtimeId) {
        // Wake alarms draw ids from 2000 upward; the date sets both the first firing and the
        // stored weekday.
        LocalNotificationType localNotificationType = LocalNotificationType.WAKE_ALARM;
        String title = context.getString(R.string.notification_wake_title);
        String text = context.getString(R.string.notification_wake_text);

        scheduleWeekly(title, text, date, getNotificationId(localNotificationType), localNotificationType, bedtimeId);
    }

    public void scheduleSleepAlarm(Date date, int bedtimeId) {
        // The same as the wake alarm, but with the sleep strings and ids from 3000 upward.
        LocalNotificationType localNotificationType = LocalNotificationType.SLEEP_ALARM;
        String title = context.getString(R.string.notification_sleep_title);
        String text = context.getString(R.string.notification_sleep_text);

        scheduleWeekly(title, text, date, getNotificationId(localNotificationType), localNotificationType, bedtimeId);
    }

    /* OPERATIONS */
    public void cancelAlarms(int bedtimeId) {
        // This bedtime's rows supply the ids of its alarms, so cancelling has to happen before the
        // rows are deleted below.
        List<ScheduledAlarmNotify> scheduledAlarmNotifyList = localNotificationDatabaseHelper.getNotification(bedtimeId);
        for (ScheduledAlarmNotify scheduledAlarmNotify : scheduledAlarmNotifyList) {
            // No extras are set, because PendingIntent matching ignores extras; the same component
            // and request code find the alarm registered in scheduleWeekly.
            Intent myIntent = new Intent(context, AlarmNotificationReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, scheduledAlarmNotify.getNotificationId(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
        // With an empty list nothing is cancelled and the delete still runs.
        localNotificationDatabaseHelper.deleteNotification(bedtimeId);
    }

    /* OTHERS */
    private int getNotificationId(LocalNotificationType localNotificationType) {
        // The id is one past the highest stored id of this type, or the offset when none is
        // stored, so it never equals a stored one. For example, with wake alarms 2000 and 2001
        // stored the next gets 2002. A type with no case here keeps offset 0.
        int offset = 0;
        switch (localNotificationType) {
            case WAKE_ALARM:
                offset = 2000;
                break;
            case SLEEP_ALARM:
                offset = 3000;
                break;
            case UNKNOWN:
                offset = -1000;
        }
        int notificationId = offset;
        for (ScheduledAlarmNotify scheduledAlarmNotify : localNotificationDatabaseHelper.getNotification(localNotificationType)) {
            notificationId = Math.max(notificationId, scheduledAlarmNotify.getNotificationId() + 1);
        }
        return notificationId;
    }
}
