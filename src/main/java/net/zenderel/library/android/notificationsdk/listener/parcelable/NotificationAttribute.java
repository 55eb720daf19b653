/*
 * Holds one notification attribute as an integer code with a raw byte value, and moves it through
 * a Parcel. An explicit length is written before the bytes so that the reader can size its array
 * before filling it.
 */
package net.zenderel.library.android.notificationsdk.listener.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationAttribute implements Parcelable
{

    public static final Parcelable.Creator<NotificationAttribute> CREATOR = new Parcelable.Creator<NotificationAttribute>()
    {
        public NotificationAttribute createFromParcel(Parcel parcel)
        {
            return new NotificationAttribute(parcel);
        }

        public NotificationAttribute[] newArray(int size)
        {
            return new NotificationAttribute[size];
        }
    };

    private int code;
    private byte[] value;

    public NotificationAttribute(int code, byte[] value)
    {
        this.code = code;
        this.value = value;
    }

    public NotificationAttribute(Parcel parcel)
    {
        this.code = parcel.readInt();
        // The length written by writeToParcel decides what is read. A positive length allocates
        // that many bytes and fills them. Zero means no bytes follow, and the value comes back as
        // null.
        int length = parcel.readInt();
        if (length > 0)
        {
            this.value = new byte[length];
            parcel.readByteArray(this.value);
        }
        else
        {
            this.value = null;
        }
    }

    public int getCode()
    {
        return this.code;
    }

    public byte[] getValue()
    {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.code);
        // Null and empty arrays are both written as length 0 with no bytes following, so an empty
        // array that is sent arrives as null.
        if (this.value != null && this.value.length > 0)
        {
            parcel.writeInt(this.value.length);
            parcel.writeByteArray(this.value);
        }
        else
        {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
