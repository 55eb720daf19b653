/*
 * Declares a getter and setter pair for each stored alarm field: id, hour, minute, label text and
 * an enable flag.
 */
package io.realm;

public interface AlarmRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$hour();
    public void realmSet$hour(int value);
    public int realmGet$minute();
    public void realmSet$minute(int value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public boolean realmGet$enable();
    public void realmSet$enable(boolean value);
    /**
     * Alarm number and week day are each held as a single byte.
     */
    public byte realmGet$alarmNumber();
    public void realmSet$alarmNumber(byte value);
    public byte realmGet$weekDay();
    public void realmSet$weekDay(byte value);
}
