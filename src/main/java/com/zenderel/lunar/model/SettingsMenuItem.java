/*
 * Immutable description of one settings row: an int icon, a title and a subtitle, plus whether the
 * row shows a switch and its starting state. switchOn is stored even when withSwitch is false.
 */
package com.zenderel.lunar.model;

public class SettingsMenuItem {
    private final int icon;
    private final String title;
    private final String subtitle;
    private final boolean withSwitch;
    private final boolean switchOn;

    public SettingsMenuItem(int icon, String title, String subtitle, boolean withSwitch, boolean switchOn) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.withSwitch = withSwitch;
        this.switchOn = switchOn;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isWithSwitch() {
        return withSwitch;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }
}
