/*
 * Pairs an integer code with a text label and carries the pair across an Android Parcel. The code
 * is written and read first, then the label. NotificationActionList nests these entries in its
 * typed list.
 */
package net.zenderel.library.android.notificationsdk.listener.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAction implements Parcelable
{
    public static final Parcelable.Creator<NotificationAction> CREATOR = new Parcelable.Creator<NotificationAction>()
    {
        public NotificationAction createFromParcel(Parcel parcel)
        {
            return new NotificationAction(parcel);
        }

        public NotificationAction[] newArray(int size)
        {
            return new NotificationAction[size];
        }
    };

    private int code;
    private String label;

    public NotificationAction(int code, String label)
    {
        this.code = code;
        this.label = label;
    }

    public NotificationAction(Parcel parcel)
    {
        // Reads the fields in the same order writeToParcel writes them, int then string.
        // Reordering either side without the other corrupts both values.
        this.code = parcel.readInt();
        this.label = parcel.readString();
    }

    public int getCode()
    {
        return this.code;
    }

    public String getLabel()
    {
        return this.label;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.code);
        parcel.writeString(this.label);
    }

    @Override
    public int describeContents()
    {
        // 0 reports that the parcel carries no file descriptors.
        return 0;
    }
}
