package com.zenderel.lunar.viewmodel;

import com.zenderel.lunar.analytics.FirebaseLogger;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.Alarm;

public class EditAlarmViewModel
{
    private final Alarm alarm;
    private final boolean update;
    private CommonDatabaseHelper databaseHelper;

    /**
     * Add mode: starts a new, empty Alarm with update set to false.
     */
    public EditAlarmViewModel()
    {
        databaseHelper = new CommonDatabaseHelper();

        alarm = new Alarm();
        update = false;
    }

    public EditAlarmViewModel(Alarm alarm, boolean update)
    {
        databaseHelper = new CommonDatabaseHelper();

        this.alarm = alarm;
        this.update = update;
    }

    public void setTime(int hour, int minutes)
    {
        alarm.setHour(hour);
        alarm.setMinute(minutes);
    }

    public Alarm getAlarm()
    {
        return alarm;
    }

    public boolean isUpdate()
    {
        return update;
    }

    public void updateAlarm(FirebaseLogger logger)
    {
        // A null or empty label becomes "Alarm N", where N is one past the stored count. For
        // example, with 2 stored alarms it becomes "Alarm 3".
        if(alarm.getLabel() == null || alarm.getLabel().equals(""))
        {
            alarm.setLabel("Alarm " + (databaseHelper.getAll(Alarm.class).size()+1));
        }

        if(!update)
        {
            // A new alarm is numbered from the stored count plus 7, read before the add. With 2
            // stored alarms the new one gets 9. The byte cast wraps once the sum passes 127.
            alarm.setAlarmNumber((byte) (databaseHelper.getAll(Alarm.class).size()+7));

            logger.logEvent("alarm_add_success");
            databaseHelper.add(alarm);
        }
        else
        {
            logger.logEvent("alarm_edit_success");
            databaseHelper.addOrUpdate(alarm);
        }
    }

    public void deleteAlarm()
    {
        databaseHelper.removeById(alarm);
    }
}
