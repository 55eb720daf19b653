package com.zenderel.lunar.event;

/**
 * Event is fired when home time zone is changed
 */
public class HomeTimezoneChangedEvent {

    /**
     * The time zone is an integer id, not a TimeZone object.
     */
    private final int homeTimeZoneId;

    public HomeTimezoneChangedEvent(int homeTimeZoneId) {
        this.homeTimeZoneId = homeTimeZoneId;
    }

    public int getHomeTimeZoneId() {
        return homeTimeZoneId;
    }
}
