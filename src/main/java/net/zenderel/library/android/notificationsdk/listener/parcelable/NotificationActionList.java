/*
 * Groups NotificationAction entries under an integer id so they can pass through a Parcel. The id
 * goes first, then the actions as a typed list that is rebuilt on read with
 * NotificationAction.CREATOR.
 */
package net.zenderel.library.android.notificationsdk.listener.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationActionList implements Parcelable
{
    public static final Parcelable.Creator<NotificationActionList> CREATOR = new Parcelable.Creator<NotificationActionList>()
    {
        public NotificationActionList createFromParcel(Parcel parcel)
        {
            return new NotificationActionList(parcel);
        }

        public NotificationActionList[] newArray(int size)
        {
            return new NotificationActionList[size];
        }
    };

    private int id;
    private ArrayList<NotificationAction> actions;

    public NotificationActionList(int id, ArrayList<NotificationAction> actions)
    {
        this.id = id;
        // Keeps the caller's list reference rather than a copy, so later changes by the caller
        // show through getActions.
        this.actions = actions;
    }

    public NotificationActionList(Parcel parcel)
    {
        this.id = parcel.readInt();
        // readTypedList fills a list it is given, so an empty one has to exist before the entries
        // are read into it.
        this.actions = new ArrayList<NotificationAction>();
        parcel.readTypedList(this.actions, NotificationAction.CREATOR);
    }

    public ArrayList<NotificationAction> getActions()
    {
        return this.actions;
    }

    public int getId()
    {
        return this.id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(this.id);
        // Each element is written through its own writeToParcel and read back by the matching
        // CREATOR, after the id.
        parcel.writeTypedList(this.actions);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
