/*
 * Orders Sleep objects by their own compareTo, giving their natural order when sorting.
 */
package com.zenderel.lunar.util;

import java.util.Comparator;

import net.zenderel.models.model.Sleep;

/**
 * Sort sleeps.
 */
class SleepSorter implements Comparator<Sleep> {
    @Override
    public int compare(Sleep lhs, Sleep rhs) {
        return lhs.compareTo(rhs);
    }
}
