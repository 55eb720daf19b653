/*
 * Groups NotificationAttribute entries under an integer id for passing through a Parcel. The id is
 * written first, then the attributes as a typed list, and both are read back in that order.
 */
package net.zenderel.library.android.notificationsdk.listener.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationAttributeList implements Parcelable
{
    public static final Parcelable.Creator<NotificationAttributeList> CREATOR = new Parcelable.Creator<NotificationAttributeList>() {
        public NotificationAttributeList createFromParcel(Parcel parcel) {
            return new NotificationAttributeList(parcel);
        }

        public NotificationAttributeList[] newArray(int size) {
            return new NotificationAttributeList[size];
        }
    };

    private int id;
    private ArrayList<NotificationAttribute> attributes;

    public NotificationAttributeList(int id, ArrayList<NotificationAttribute> attributes)
    {
        this.id = id;
        // Stores the caller's list reference without copying it, so getAttributes returns that
        // same list.
        this.attributes = attributes;
    }

    public NotificationAttributeList(Parcel parcel)
    {
        this.id = parcel.readInt();
        // A fresh list is needed because readTypedList appends into an existing list rather than
        // creating one.
        this.attributes = new ArrayList<NotificationAttribute>();
        parcel.readTypedList(this.attributes, NotificationAttribute.CREATOR);
    }

    public ArrayList<NotificationAttribute> getAttributes()
    {
        return this.attributes;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.id);
        // Each attribute writes its own code, length and bytes, and NotificationAttribute.CREATOR
        // reads them back.
        parcel.writeTypedList(this.attributes);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
