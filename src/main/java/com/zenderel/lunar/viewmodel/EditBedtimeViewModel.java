/*
 * Holds one BedtimeModel while it is created or edited. The caller sets its sleep and wake-up
 * times, sleep goal and enabled flag, and the model is then saved or deleted through the common
 * database helper. getGoals builds labels from the stored SleepGoal rows. setGoal takes an index
 * into a fresh fetch of that same list, so both depend on getAll returning the same order. The
 * occupied-day arrays mark the weekdays that stored bedtimes already use.
 */
package com.zenderel.lunar.viewmodel;

import android.content.Context;

import com.zenderel.lunar.analytics.FirebaseLogger;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;

import java.util.List;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.BedtimeModel;
import net.zenderel.models.model.SleepGoal;

public class EditBedtimeViewModel
{
    private final BedtimeModel bedtimeModel;
    private final boolean update;
    private final CommonDatabaseHelper databaseHelper;

    public EditBedtimeViewModel()
    {
        databaseHelper = new CommonDatabaseHelper();

        bedtimeModel = new BedtimeModel();
        update = false;
    }

    public EditBedtimeViewModel(BedtimeModel bedtimeModel, boolean update)
    {
        databaseHelper = new CommonDatabaseHelper();

        this.bedtimeModel = bedtimeModel;
        this.update = update;
    }

    public void setEnabled(boolean enabled)
    {
        bedtimeModel.setEnable(enabled);
    }

    public void setSleepTime(int hour, int minutes)
    {
        bedtimeModel.setSleepHour(hour);
        bedtimeModel.setSleepMinute(minutes);
    }

    public void setWakeupTime(int hour, int minutes)
    {
        // The wake-up time goes into the model's plain hour and minute fields, while the sleep
        // time has its own fields.
        bedtimeModel.setHour(hour);
        bedtimeModel.setMinute(minutes);
    }

    public BedtimeModel getBedtime()
    {
        return bedtimeModel;
    }

    public boolean isUpdate()
    {
        return update;
    }

    public void updateBedtime(FirebaseLogger logger)
    {
        if(bedtimeModel.getName() == null || bedtimeModel.getName().equals(""))
        {
            // A null or empty name becomes "Bedtime N", where N is one past the stored count. For
            // example, with 1 stored bedtime it becomes "Bedtime 2".
            bedtimeModel.setName("Bedtime " + (databaseHelper.getAll(BedtimeModel.class).size()+1));
        }

        if(!update)
        {
            logger.logEvent("bedtime_add_success");
            databaseHelper.add(bedtimeModel);
        }
        else
        {
            logger.logEvent("bedtime_edit_success");

            databaseHelper.addOrUpdate(bedtimeModel);
        }
    }

    public void deleteBedtime()
    {
        databaseHelper.removeById(bedtimeModel);
    }

    public String[] getGoals(Context context)
    {
        List<SleepGoal> goals = databaseHelper.getAll(SleepGoal.class);
        String[] parsedGoals = new String[goals.size()];
        for(int i = 0; i < goals.size(); i++)
        {
            // Each label is the goal name, a colon, and the duration formatted in long form, and
            // it sits at the same index as its goal.
            parsedGoals[i] = goals.get(i).getGoalName() + ": " + PublicUtils.timeStringRepresentation(context, goals.get(i).getGoalDuration(), TimeRepresentation.LONG);
        }

        return parsedGoals;
    }

    public void setGoal(int position)
    {
        List<SleepGoal> goals = databaseHelper.getAll(SleepGoal.class);

        // Only the chosen goal's duration is copied into the model, not a link to the goal. A
        // position outside the list throws.
        bedtimeModel.setSleepGoal(goals.get(position).getGoalDuration());
    }

    public byte[] getOccupiedDays()
    {
        // One byte per weekday, set to 1 if any stored bedtime uses that day. Overlapping bedtimes
        // still give 1, unlike the running count in canAddBedtime.
        byte[] days = new byte[7];

        List<BedtimeModel> bedtimeList = databaseHelper.getAll(BedtimeModel.class);
        for(BedtimeModel bedtime : bedtimeList)
        {
            for(int i = 0; i < days.length; i++)
            {
                if(bedtime.getWeekday()[i] == 1)
                {
                    days[i] = 1;
                }
            }
        }

        return days;
    }

    public byte[] getOccupiedDaysExcludingThis()
    {
        byte[] allDays = getOccupiedDays();
        for(int i = 0; i < allDays.length; i++)
        {
            // Clears the days this bedtime uses. Example: this bedtime covers Mon and Tue and
            // another covers Wed, so only Wed stays 1.
            if(bedtimeModel.getWeekday()[i] == 1)
            {
                allDays[i] = 0;
            }
        }

        return allDays;
    }
}
