/*
 * Bundles a SmallSyncData with an integer adc reading, built either from a ready object or from
 * raw steps and harvesting time.
 */
package com.zenderel.lunar.event.bluetooth;

import com.zenderel.lunar.model.SmallSyncData;

public class SmallSyncEvent {

    private final SmallSyncData data;
    private final int adc;

    public SmallSyncEvent(SmallSyncData data, int adc) {
        this.data = data;
        this.adc = adc;
    }

    /**
     * Builds the SmallSyncData from steps and harvesting time in place.
     */
    public SmallSyncEvent(int steps, int harvestingTime, int adc) {
        this.data = new SmallSyncData(steps, harvestingTime);
        this.adc = adc;
    }

    public SmallSyncData getData() {
        return data;
    }

    public int getAdc() {
        return adc;
    }

    /**
     * True only above 160, so an adc of 161 reports charging while 160 does not.
     */
    public boolean charging() {
        return adc > 160;
    }
}
