/*
 * Realm-persisted bedtime schedule with a wake time, a sleep time, a sleep goal, a name, an
 * enabled flag and two byte arrays, where weekday marks selected days with 1. The static
 * getSeparatedAlarms expands a list of schedules into individual Alarm objects, two per selected
 * day, copying times and flag. toString and getSleepTime format the wake and sleep times as
 * zero-padded HH:mm, and the two Calendar getters place those times on the current date.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.zenderel.models.model.interfaces.IdObject;

public class BedtimeModel extends RealmObject implements IdObject, Serializable{

    @PrimaryKey
    private int id;
    private String name;
    private int SleepGoal;
    /**
     * Not read by getSeparatedAlarms, which derives alarm numbers from the weekday index instead.
     */
    private byte[] alarmNumber;
    private int sleepHour;
    private int sleepMinute;
    private int hour;
    private int minute;
    /**
     * Index 0 to 6 becomes weekday value 1 to 7 in getSeparatedAlarms; only entries equal to 1
     * count as selected.
     */
    private byte[] weekday;
    private boolean enable;

    public BedtimeModel() {
        // Same random id rule as Alarm: a value from 0 to Integer.MAX_VALUE - 1, not checked for
        // reuse.
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        // Both arrays start as seven zeros, so a fresh model selects no day and yields no alarms.
        alarmNumber = new byte[7];
        weekday = new byte[7];
    }

    public BedtimeModel(String name, int sleepGoal, byte[] alarmNumber, int sleepHour, int sleepMinute, int hour, int minute, byte[] weekday, boolean enable) {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        this.name = name;
        SleepGoal = sleepGoal;
        this.sleepHour = sleepHour;
        this.sleepMinute = sleepMinute;
        // The arrays are stored as given, not copied, so caller and model share them; weekday's
        // length decides how many days getSeparatedAlarms examines.
        this.alarmNumber = alarmNumber;
        this.hour = hour;
        this.minute = minute;
        this.weekday = weekday;
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSleepGoal() {
        return SleepGoal;
    }

    public void setSleepGoal(int sleepGoal) {
        SleepGoal = sleepGoal;
    }

    public byte[] getAlarmNumber() {
        return alarmNumber;
    }

    public void setAlarmNumber(byte[] alarmNumber) {
        this.alarmNumber = alarmNumber;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public byte[] getWeekday() {
        return weekday;
    }

    public void setWeekday(byte[] weekday) {
        this.weekday = weekday;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public int getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(int sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    @Override
    public String toString() {
        StringBuilder alarmBuilder = new StringBuilder();
        // Formats the wake time (hour, minute); for example 6 and 5 give "06:05".
        if (this.hour == 0) {
            alarmBuilder.append("00");
        } else if (this.hour < 10) {
            alarmBuilder.append("0" + this.hour);
        } else {
            alarmBuilder.append("" + this.hour);
        }
        alarmBuilder.append(":");
        if (this.minute == 0) {
            alarmBuilder.append("00");
        } else if (this.minute < 10) {
            alarmBuilder.append("0" + this.minute);
        } else {
            alarmBuilder.append("" + this.minute);
        }
        return alarmBuilder.toString();
    }

    /**
     * Same padding as toString, applied to the sleep time; for example 23 and 0 give "23:00".
     */
    public String getSleepTime() {
        StringBuilder sleepBuilder = new StringBuilder();
        if (this.sleepHour == 0) {
            sleepBuilder.append("00");
        } else if (this.sleepHour < 10) {
            sleepBuilder.append("0" + this.sleepHour);
        } else {
            sleepBuilder.append("" + this.sleepHour);
        }
        sleepBuilder.append(":");
        if (this.sleepMinute == 0) {
            sleepBuilder.append("00");
        } else if (this.sleepMinute < 10) {
            sleepBuilder.append("0" + this.sleepMinute);
        } else {
            sleepBuilder.append("" + this.sleepMinute);
        }
        return sleepBuilder.toString();
    }
    public Calendar getWakeCalendar(){
        // Only hour and minute change; the date and seconds remain those of the current moment.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, getHour());
        cal.set(Calendar.MINUTE, getMinute());
        return cal;
    }

    /**
     * Both calendars use today's date, so a 23:00 sleep time lands after a 07:00 wake time on the
     * same day; callers needing day order must shift it themselves.
     */
    public Calendar getSleepCalendar(){
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, getSleepHour());
        cal.set(Calendar.MINUTE, getSleepMinute());
        return cal;
    }

    // One wake alarm and one sleep alarm (numbered from 13 up) per selected weekday.
    public static List<Alarm> getSeparatedAlarms(List<BedtimeModel> models){
        // Models are walked in list order, and within each the days in index order, with the wake
        // alarm added before the sleep alarm.
        List<Alarm> result = new ArrayList<>();

        for (BedtimeModel model: models) {
            for (int i = 0; i < model.getWeekday().length; i++) {
                // For weekday {0,1,0,0,0,0,0}, index 1 gives a wake alarm with weekDay 2 and
                // number 1 and a sleep alarm with weekDay 2 and number 0xD+1 = 14.
                if(model.getWeekday()[i] == 1){
                    // Each generated alarm gets its own random id from the Alarm constructor; its
                    // label stays null.
                    Alarm newAlarm = new Alarm();
                    newAlarm.setHour(model.getHour());
                    newAlarm.setMinute(model.getMinute());
                    newAlarm.setWeekDay((byte) (i+1));
                    // Wake numbers come only from the day index, so two models that select the
                    // same day produce alarms with equal numbers.
                    newAlarm.setAlarmNumber((byte) i);
                    newAlarm.setEnable(model.isEnable());
                    result.add(newAlarm);

                    Alarm sleepAlarm = new Alarm();
                    sleepAlarm.setHour(model.getSleepHour());
                    sleepAlarm.setMinute(model.getSleepMinute());
                    sleepAlarm.setWeekDay((byte) (i+1));
                    // 0xD is 13, keeping sleep numbers 13 to 19 apart from wake numbers 0 to 6 for
                    // a seven-entry array.
                    sleepAlarm.setAlarmNumber((byte) (0xD+i));
                    sleepAlarm.setEnable(model.isEnable());
                    result.add(sleepAlarm);
                }
            }
        }
        return result;
    }

    /**
     * Returns the primary key field's name, not the id value.
     */
    @Override
    public String getIdString() {
        return "id";
    }
}
