/*
 * Keeps a sorted copy of the stored sleep records and turns those dated on a given day or the day
 * before into SleepData.
 */
package com.zenderel.lunar.util;

import com.zenderel.lunar.model.SleepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.zenderel.models.model.Sleep;

import org.joda.time.DateTime;

public class SleepDataHandler {

    private final List<Sleep> sleeps;

    public SleepDataHandler(List<Sleep> sleeps) {
        // Copying the list first means sorting never reorders the caller's list.
        this.sleeps = new ArrayList<>(sleeps);
        Collections.sort(this.sleeps, new SleepSorter());
    }

    /**
     * The stored nights of the given day and the day before, oldest first.
     */
    public List<SleepData> getSleepData(Date date) {
        // Both bounds are midnights in the default time zone; for a date at 15:30 they are that
        // day's 00:00 and the previous day's 00:00.
        long today = new DateTime(date).withTimeAtStartOfDay().getMillis();
        long yesterday = new DateTime(date).withTimeAtStartOfDay().minusDays(1).getMillis();
        List<SleepData> result = new ArrayList<>();
        for (Sleep sleep : sleeps) {
            // Matching is by exact equality, so a record stamped at any other time of day is
            // skipped.
            if (sleep.getDate() == today || sleep.getDate() == yesterday) {
                // Start and end times are not copied, so they stay 0 in the result.
                SleepData data = new SleepData(sleep.getTotalDeepTime(), sleep.getTotalLightTime(), sleep.getTotalWakeTime(), sleep.getDate());
                data.setHourlyWake(sleep.getHourlyWake());
                data.setHourlyLight(sleep.getHourlyLight());
                data.setHourlyDeep(sleep.getHourlyDeep());
                result.add(data);
            }
        }
        return result;
    }
}
