/*
 * Realm-persisted alarm holding a time of day, a weekday byte, a label, an on/off flag and an
 * alarm number, with a random int primary key assigned at construction. toString renders the time
 * as zero-padded HH:mm. describe adds the weekday, number and flag after that text. getTime places
 * hour and minute on a Calendar for the current date.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Calendar;

import net.zenderel.models.model.interfaces.IdObject;

public class Alarm extends RealmObject implements IdObject, Serializable{

    @PrimaryKey
    private int id;
    private int hour;
    private int minute;
    private byte weekDay;
    private String label;
    private boolean enable;
    private byte alarmNumber;

    public Alarm() {
        // Math.random() is below 1, so the floored product stays within 0 to Integer.MAX_VALUE - 1
        // and fits an int; nothing here checks it against ids already stored.
        setId((int) Math.floor(Math.random() * Integer.MAX_VALUE));
    }

    /**
     * enable is not set here, so it stays false until setEnable is called.
     */
    public Alarm(int hour, int minute, byte weekDay, String label, byte alarmNumber) {
        setId((int) Math.floor(Math.random() * Integer.MAX_VALUE));
        setHour(hour);
        setMinute(minute);
        setWeekDay(weekDay);
        setLabel(label);
        setAlarmNumber(alarmNumber);
    }

    public byte getAlarmNumber() {
        return alarmNumber;
    }

    public void setAlarmNumber(byte alarmNumber) {
        this.alarmNumber = alarmNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public byte getWeekDay() {
        return weekDay;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setWeekDay(byte weekDay) {
        this.weekDay = weekDay;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        StringBuilder alarmBuilder = new StringBuilder();
        // Zero and 1 to 9 are both padded to two digits: hour 7, minute 5 gives "07:05", and hour
        // 14, minute 30 gives "14:30"; values are not range-checked.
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

    public String describe(){
        return "Alarm = " + this.toString() + ", WeekDay = " + this.getWeekDay() + ",  Alarm Number = " + this.getAlarmNumber() + " Enabled = " + this.isEnable();
    }

    public Calendar getTime(){
        // Only hour and minute are set, so the date, seconds and milliseconds keep the current
        // moment's values and the result may lie earlier today.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, getHour());
        cal.set(Calendar.MINUTE, getMinute());
        return cal;
    }

    /**
     * Returns the name of the primary key field, not the id value.
     */
    @Override
    public String getIdString() {
        return "id";
    }
}
