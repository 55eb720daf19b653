/*
 * Reads alarms and bedtimes from the common database, toggles their enabled flag by list position,
 * and sends them to the device through a LunarBtController. Each position indexes a freshly
 * fetched list, so it must match the order getAll returns. The @Subscribe handler runs only once
 * this object is registered with an EventBus; it relays each request-response event into a
 * PublishSubject that callers obtain from getResponseObject. Two capacity checks limit how many
 * alarms and bedtimes can be added.
 */
package com.zenderel.lunar.viewmodel;

import com.zenderel.lunar.ble.controller.LunarBtController;
import com.zenderel.lunar.event.bluetooth.RequestResponseEvent;
import com.zenderel.lunar.model.SimpleSwitchListItemViewModel;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.zenderel.models.helper.CommonDatabaseHelper;
import net.zenderel.models.model.Alarm;
import net.zenderel.models.model.BedtimeModel;

import org.greenrobot.eventbus.Subscribe;

public class AlarmViewModel
{
    private PublishSubject<RequestResponseEvent> responseSubject;

    private CommonDatabaseHelper commonDatabaseHelper;

    public AlarmViewModel()
    {
        commonDatabaseHelper = new CommonDatabaseHelper();

        responseSubject = PublishSubject.create();
    }

    public List<Alarm> getAlarms()
    {
        return commonDatabaseHelper.getAll(Alarm.class);
    }

    public List<BedtimeModel> getBedtime() { return commonDatabaseHelper.getAll(BedtimeModel.class); }

    public void updateAlarm(SimpleSwitchListItemViewModel viewModel)
    {
        // Re-fetches every alarm and picks the one at the item's position; a position at or past
        // the list size throws IndexOutOfBoundsException.
        Alarm alarm = getAlarms().get(viewModel.getPosition());
        alarm.setEnable(viewModel.isStatus());
        commonDatabaseHelper.addOrUpdate(alarm);
    }

    public void updateBedtime(SimpleSwitchListItemViewModel viewModel)
    {
        BedtimeModel bedtime = getBedtime().get(viewModel.getPosition());
        bedtime.setEnable(viewModel.isStatus());
        commonDatabaseHelper.addOrUpdate(bedtime);
    }

    public void syncAlarms(LunarBtController lunarBtController)
    {
        for (Alarm alarm : getAlarms())
        {
            lunarBtController.setAlarm(alarm);
        }
    }

    public void syncBedtime(LunarBtController lunarBtController)
    {
        // Bedtimes are first expanded into separate Alarm entries by
        // BedtimeModel.getSeparatedAlarms, and each entry is sent on its own.
        for (Alarm alarm : BedtimeModel.getSeparatedAlarms(getBedtime()))
        {
            lunarBtController.setAlarm(alarm);
        }
    }

    // The alarms plus 7 further slots must fit into 12.
    public boolean canAddAlarm()
    {
        int maxAlarms = 12;
        int numAlarms = getAlarms().size();
        // Example: 5 stored alarms give 12 <= 12, so true; 6 give 13, so false, which caps the
        // total at 6.
        return (numAlarms + 7 <= maxAlarms);
    }

    public boolean canAddBedtime()
    {
        // Counts every enabled weekday over all bedtimes.
        int alarmSlots = 7;
        int daysOccupied = 0;
        List<BedtimeModel> existingBedtimes = commonDatabaseHelper.getAll(BedtimeModel.class);
        for (BedtimeModel bedtime : existingBedtimes)
        {
            for (int i = 0; i < 7; i++)
            {
                // Only a value of exactly 1 counts as an enabled day, and the array must hold at
                // least 7 entries.
                if (bedtime.getWeekday()[i] == 1)
                {
                    daysOccupied++;
                }
            }
        }
        // Days used by more than one bedtime are counted each time. Example: two bedtimes that
        // each cover Mon–Wed give 6, still below 7, so true; one bedtime on all seven days gives
        // 7, so false.
        return (daysOccupied < alarmSlots);
    }

    @Subscribe
    public void onEvent(RequestResponseEvent event)
    {
        // A PublishSubject passes on only events emitted after a subscriber joins, so responses
        // that arrive earlier are lost to late subscribers.
        responseSubject.onNext(event);
    }

    public PublishSubject<RequestResponseEvent> getResponseObject()
    {
        return responseSubject;
    }

    public void resetAlarms(LunarBtController lunarBtController)
    {
        lunarBtController.resetAllAlarms();
    }
}
