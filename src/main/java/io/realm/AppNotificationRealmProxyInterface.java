/*
 * Declares getter and setter pairs for a notification entry: three name strings, a vibration
 * pattern and an enabled flag.
 */
package io.realm;

import net.zenderel.models.model.VibrationPattern;

public interface AppNotificationRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$hantName();
    public void realmSet$hantName(String value);
    public String realmGet$hansName();
    public void realmSet$hansName(String value);
    public VibrationPattern realmGet$vibrationPattern();
    public void realmSet$vibrationPattern(VibrationPattern value);
    /**
     * Application ids are held as a RealmList of strings, not a plain Java list.
     */
    public RealmList<String> realmGet$applicationIds();
    public void realmSet$applicationIds(RealmList<String> value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
}
