/*
 * Carries the numeric summary of one notification across a Parcel: id, category, count, priority
 * and visibility. Writing and reading both use that fixed field order. Equality and hashing both
 * use all five fields, so two summaries match only when every field matches. That agreement also
 * lets summaries serve as keys in hash-based collections.
 */
package net.zenderel.library.android.notificationsdk.listener.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class NotificationSummary implements Parcelable
{
    public static final Parcelable.Creator<NotificationSummary> CREATOR = new Parcelable.Creator<NotificationSummary>()
    {
        public NotificationSummary createFromParcel(Parcel parcel)
        {
            return new NotificationSummary(parcel);
        }

        public NotificationSummary[] newArray(int size)
        {
            return new NotificationSummary[size];
        }
    };

    private int id;
    private int category;
    private int number;
    private int priority;
    private int visibility;

    public NotificationSummary(int id, int category, int number, int priority, int visibility)
    {
        this.id = id;
        this.category = category;
        this.number = number;
        this.priority = priority;
        this.visibility = visibility;
    }

    public NotificationSummary(Parcel parcel)
    {
        // Reads the fields in exactly the order writeToParcel writes them. Changing the order on
        // one side without the other shifts every value into the wrong field.
        this.id = parcel.readInt();
        this.category = parcel.readInt();
        this.number = parcel.readInt();
        this.priority = parcel.readInt();
        this.visibility = parcel.readInt();
    }

    /**
     * This private overload compares the objects field by field. The public equals calls it only
     * after the type check passes, so the argument here is never null.
     */
    private boolean equals(NotificationSummary notification)
    {
        return this.id == notification.id &&
                this.category == notification.category &&
                this.number == notification.number &&
                this.priority == notification.priority &&
                this.visibility == notification.visibility;
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj != null &&
                obj instanceof NotificationSummary &&
                equals((NotificationSummary)obj);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same five fields that equals compares, so equal summaries always produce
        // equal hash codes.
        return Arrays.hashCode(new int[]{id, category, number, priority, visibility});
    }

    public int getCategory()
    {
        return this.category;
    }

    public int getId()
    {
        return this.id;
    }

    public int getNumber()
    {
        return this.number;
    }

    public int getPriority()
    {
        return this.priority;
    }

    public int getVisibility()
    {
        return this.visibility;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.id);
        parcel.writeInt(this.category);
        parcel.writeInt(this.number);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.visibility);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
