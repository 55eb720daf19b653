// Stands in for Google Fit's DataPoint (play-services-fitness is served by no registry).
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {
    private long startNanos;
    private long endNanos;
    private int[] values = new int[0];

    DataPoint() {
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        startNanos = timeUnit.toNanos(startTime);
        endNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /**
     * Keeps any number of values; Google Fit checks the count against the fields of the data type.
     */
    public DataPoint setIntValues(int... values) {
        this.values = values;
        return this;
    }

    public long getStartTime(TimeUnit timeUnit) {
        return timeUnit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit timeUnit) {
        return timeUnit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    public int[] getIntValues() {
        return values;
    }
}
