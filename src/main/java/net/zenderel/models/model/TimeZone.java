package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TimeZone extends RealmObject {

    @PrimaryKey
    private int id;
    // Zone id of the tz database, e.g. "Europe/London".
    private String name;
    private String gmt;
    // Standard offset from UTC, in minutes.
    private int offset;
    private String stdName;
    private int dstMonthStart;
    private int dayInMonthStart;
    private String dstTimeStart;
    private String dstName;
    private int dstTimeOffset;
    private int dstMonthEnd;
    private int dayInMonthEnd;
    private String dstTimeEnd;

    public TimeZone() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    // Offset from UTC now, in minutes, DST included while it applies. Unknown zone names fall back
    // to the stored standard offset.
    public int getOffsetWithDst() {
        java.util.TimeZone zone = java.util.TimeZone.getTimeZone(name == null ? "" : name);
        return zone.getID().equals(name) ? zone.getOffset(System.currentTimeMillis()) / 60000 : offset;
    }
}
