package com.zenderel.lunar.model;

import org.joda.time.DateTime;

/**
 * Data object for small sync data; time is the start of the day the object was created.
 *
 */
public class SmallSyncData {

    /**
     * Set once when the object is built: the start of that day in the default time zone. Objects
     * made on the same day share this value.
     */
    private final long time = new DateTime().withTimeAtStartOfDay().getMillis();
    private int steps = 0;
    private int harvestingTime = 0;

    /**
     * Leaves steps and harvesting time at zero.
     */
    public SmallSyncData() {
    }

    public SmallSyncData(int steps, int harvestingTime) {
        this.steps = steps;
        this.harvestingTime = harvestingTime;
    }

    public long getTime() {
        return time;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getHarvestingTime() {
        return harvestingTime;
    }
}
