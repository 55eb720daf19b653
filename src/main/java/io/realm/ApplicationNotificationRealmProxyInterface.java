/*
 * Declares getter and setter pairs for one application's notification settings: an id string, an
 * enabled flag, an integer category and a LedLamp colour.
 */
package io.realm;

import net.zenderel.models.model.LedLamp;

public interface ApplicationNotificationRealmProxyInterface {
    public String realmGet$applicationId();
    public void realmSet$applicationId(String value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    public int realmGet$category();
    public void realmSet$category(int value);
    public LedLamp realmGet$color();
    public void realmSet$color(LedLamp value);
}
