package net.zenderel.models.model;

import io.realm.RealmObject;

public class ScheduledAlarmNotify extends RealmObject {

    private int notificationId;
    // Calendar.DAY_OF_WEEK, 1 = Sunday to 7 = Saturday.
    private int dayOfWeek;
    private String title;
    private String text;
    // Id of the bedtime that scheduled it.
    private int typeId;
    // LocalNotificationType.name(): Realm cannot store an enum.
    private String type;

    public ScheduledAlarmNotify() {
    }

    public ScheduledAlarmNotify(int notificationId, int dayOfWeek, String title, String text, int typeId, LocalNotificationType type) {
        this.notificationId = notificationId;
        this.dayOfWeek = dayOfWeek;
        this.title = title;
        this.text = text;
        this.typeId = typeId;
        this.type = type.name();
    }

    public int getNotificationId() {
        return notificationId;
    }
}
