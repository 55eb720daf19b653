/*
 * Decodes a daily tracker reply from the joined payload of all its fragments. Total n is a
 * little-endian 4-byte int at offset 4 + 4 * n, for n from 0 to 14, so the totals end at byte 64.
 * Hourly series s fills 48 bytes starting at 64 + 48 * s. Every getter rebuilds the payload from
 * the stored fragments.
 */
package com.zenderel.lunar.ble.model.packet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenderel.library.data.response.IRawBleResponse;

/**
 * Payload: date(4); 15 totals of 4 bytes, in the order of the getters below; 8 hourly series of 24 values of 2 bytes.
 */
public class DailyTrackerPacket extends Packet {

    public DailyTrackerPacket(List<IRawBleResponse> dataPackets) {
        super(dataPackets);
    }

    public Date getDate() {
        return getDate(0);
    }

    public int getTotalSleepTime() {
        // For n = 0 the offset is 4, right after the date; for n = 14 (solar harvesting) it is 60,
        // whose four bytes end at 64.
        return getInt(4 + 4 * 0, 4);
    }

    public int getTotalWakeTime() {
        return getInt(4 + 4 * 1, 4);
    }

    public int getTotalLightTime() {
        return getInt(4 + 4 * 2, 4);
    }

    public int getTotalDeepTime() {
        return getInt(4 + 4 * 3, 4);
    }

    public int getDailySteps() {
        return getInt(4 + 4 * 4, 4);
    }

    public int getTotalCalories() {
        return getInt(4 + 4 * 5, 4);
    }

    public int getTotalDist() {
        return getInt(4 + 4 * 6, 4);
    }

    public int getStepsGoal() {
        return getInt(4 + 4 * 7, 4);
    }

    public int getDailyWalkSteps() {
        return getInt(4 + 4 * 8, 4);
    }

    public int getDailyRunSteps() {
        return getInt(4 + 4 * 9, 4);
    }

    public int getDailyWalkDistance() {
        return getInt(4 + 4 * 10, 4);
    }

    public int getDailyRunDistance() {
        return getInt(4 + 4 * 11, 4);
    }

    public int getDailyWalkDuration() {
        return getInt(4 + 4 * 12, 4);
    }

    public int getDailyRunDuration() {
        return getInt(4 + 4 * 13, 4);
    }

    public int getSolarHarvestingTime() {
        return getInt(4 + 4 * 14, 4);
    }

    public List<Integer> getHourlySleepTime() {
        return getHourly(0);
    }

    public List<Integer> getHourlyWakeTime() {
        return getHourly(1);
    }

    public List<Integer> getHourlyLightTime() {
        return getHourly(2);
    }

    public List<Integer> getHourlyDeepTime() {
        return getHourly(3);
    }

    public List<Integer> getHourlySteps() {
        return getHourly(4);
    }

    public List<Integer> getHourlyCalories() {
        return getHourly(5);
    }

    public List<Integer> getHourlyDist() {
        return getHourly(6);
    }

    public List<Integer> getHourlyHarvestTime() {
        return getHourly(7);
    }

    private List<Integer> getHourly(int series) {
        // Each call builds a new list, and each getInt joins all fragments again, so one series
        // costs 24 joins.
        List<Integer> hourly = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            // 24 values of 2 bytes make 48 bytes per series. For example, series 7, hour 23 reads
            // offset 64 + 336 + 46 = 446, so the payload needs 448 bytes, which is 25 rows of 18.
            hourly.add(getInt(64 + 48 * series + 2 * hour, 2));
        }
        return hourly;
    }
}
