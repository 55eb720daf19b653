/*
 * Declares getter and setter pairs for a bedtime record: id, name, alarm numbers and weekdays as
 * byte arrays, a sleep goal, two hour-and-minute pairs and an enable flag.
 */
package io.realm;

public interface BedtimeModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public byte[] realmGet$alarmNumber();
    public void realmSet$alarmNumber(byte[] value);
    public byte[] realmGet$weekday();
    public void realmSet$weekday(byte[] value);
    /**
     * SleepGoal keeps its capital letter in both accessor names, so implementers must match it
     * exactly.
     */
    public int realmGet$SleepGoal();
    public void realmSet$SleepGoal(int value);
    public int realmGet$sleepHour();
    public void realmSet$sleepHour(int value);
    public int realmGet$sleepMinute();
    public void realmSet$sleepMinute(int value);
    public int realmGet$hour();
    public void realmSet$hour(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
    public boolean realmGet$enable();
    public void realmSet$enable(boolean value);
}
