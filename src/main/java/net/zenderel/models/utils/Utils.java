package net.zenderel.models.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Some useful functions to be used everywhere.
 */
public class Utils {


    private Date WeekStartDate;
    private Date WeekEndDate;
    private Date lastWeekStart;
    private Date lastWeekEnd;
    private Date monthStartDate;


    /**
     * Returns the start (midnight) of the day of the given date
     *
     * @return Date at 00:00:00.000 of the same day
     */
    public static Date getDayStartTime(Date date) {
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(date);
        calStart.set(Calendar.HOUR_OF_DAY, 0);
        calStart.set(Calendar.MINUTE, 0);
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);

        return calStart.getTime();
    }

    public Utils(Date date) {

        // Week bounds follow the default locale's first day of week, because Calendar.getInstance
        // uses that locale.
        Calendar currentCalendar = Calendar.getInstance();
        // Starting from midnight means every derived bound is at 00:00, with no time of day
        // carried over.
        currentCalendar.setTime(Utils.getDayStartTime(date));
        currentCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        WeekStartDate = currentCalendar.getTime();
        // The end is the start of the sixth day after, e.g. Sunday 00:00 to Saturday 00:00, not
        // the end of Saturday.
        currentCalendar.add(Calendar.DATE, 6);
        WeekEndDate = currentCalendar.getTime();

        // Re-anchors on the Sunday of the week holding WeekEndDate.
        currentCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        lastWeekStart = currentCalendar.getTime();
        currentCalendar.add(Calendar.DATE, -7);
        lastWeekStart = currentCalendar.getTime();
        currentCalendar.add(Calendar.DATE, 6);
        lastWeekEnd = currentCalendar.getTime();


        // The calendar still holds lastWeekEnd here, so this is the first day of that date's
        // month.
        currentCalendar.set(Calendar.DATE, 1);
        monthStartDate = currentCalendar.getTime();
        currentCalendar.set(Calendar.DATE, currentCalendar.getActualMaximum(Calendar.DATE));

    }

    /**
     * Converts String representation of JSONArray to int array
     *
     * @return int array representation of String
     */
    public static int[] convertJSONArrayIntToArray(String array) {
        JSONArray jsonArray;
        int[] intArray;
        try {
            jsonArray = new JSONArray(array);
            // Elements that are not numbers become 0, and malformed text gives an empty array.
            intArray = new int[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); i++) {
                intArray[i] = jsonArray.optInt(i, 0);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            intArray = new int[0];
        }

        return intArray;
    }

    /**
     * Converts the first 24 values of a List<Integer> to a JSON array
     *
     * @return String representation of the JSON array
     */
    public static String convertListToString(List<Integer> list) {
        JSONArray jsonArray = new JSONArray();

        // Needs at least 24 elements, or get throws IndexOutOfBoundsException; elements past the
        // 24th are dropped.
        for (int pointHour = 0; pointHour < 24; pointHour++) {
            jsonArray.put(list.get(pointHour));
        }

        return jsonArray.toString();
    }

    /**
     * Generates Empty Array with length of 24
     *
     * @return String representation of int array with values of zero
     */
    public static String generate24HourEmptyArray() {
        JSONArray jsonArray = new JSONArray();

        for (int n = 0; n < 24; n++) {
            jsonArray.put(0);
        }

        return jsonArray.toString();
    }

    /**
     * Determines the language of the phone's default locale
     */
    public static LocaleLanguage getPhoneLanguage() {
        // Locale.toString puts the script after "#", e.g. "zh_TW_#Hant". The script checks run
        // first, so they win over the region code.
        String language = Locale.getDefault().toString();

        if (language.contains("#Hant") || language.contains("zh_HK") || language.contains("zh_TW")) {
            return LocaleLanguage.HANT;
        } else if (language.contains("#Hans") || language.contains("zh_CN")) {
            return LocaleLanguage.HANS;
        } else {
            return LocaleLanguage.ENG;
        }
    }
}
