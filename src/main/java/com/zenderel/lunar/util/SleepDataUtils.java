/*
 * Joins two daily sleep records into one, with yesterday treated as the earlier part. Deep, light
 * and awake totals are summed, and the start comes from yesterday while the end comes from today.
 * Each hourly series is stored as a JSON array string with yesterday's values before today's.
 */
package com.zenderel.lunar.util;

import com.zenderel.lunar.model.SleepData;

import org.json.JSONArray;

public class SleepDataUtils {

    public static SleepData mergeYesterdayToday(SleepData sYesterday, SleepData sToday){
        //sleep merge
        int deepSleep = sToday.getDeepSleep()+sYesterday.getDeepSleep();
        int lightSleep = sToday.getLightSleep()+sYesterday.getLightSleep();
        int awake = sToday.getAwake()+sYesterday.getAwake();
        // The merged record takes today's date.
        long date = sToday.getDate();
        SleepData sleepData=new SleepData(deepSleep,lightSleep,awake,date);
        //start sleep
        sleepData.setSleepStart(sYesterday.getSleepStart());
        //end sleep
        sleepData.setSleepEnd(sToday.getSleepEnd());
        //hourly setup
        sleepData.setHourlyWake(mergeSleepData(sYesterday.getHourlyWakeInt(), sToday.getHourlyWakeInt()));

        sleepData.setHourlyLight(mergeSleepData(sYesterday.getHourlyLightInt(), sToday.getHourlyLightInt()));

        sleepData.setHourlyDeep(mergeSleepData(sYesterday.getHourlyDeepInt(), sToday.getHourlyDeepInt()));
        return sleepData;
    }

    /**
     * Appends the arrays end to end without aligning them by hour, so lengths add up: [1,2] then
     * [3] gives "[1,2,3]".
     */
    private static String mergeSleepData(int[] lastValue, int[] currentValue) {
        JSONArray jsonArray = new JSONArray();
        for (int i : lastValue) {
            jsonArray.put(i);
        }
        for (int i : currentValue) {
            jsonArray.put(i);
        }
        return jsonArray.toString();
    }
}
