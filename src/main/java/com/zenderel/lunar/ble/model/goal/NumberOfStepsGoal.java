/*
 * Holds a fixed step count, set once, that is passed to the sync controller's setGoal.
 */
package com.zenderel.lunar.ble.model.goal;

public class NumberOfStepsGoal {

    private final int steps;

    public NumberOfStepsGoal(int steps) {
        this.steps = steps;
    }

    public int getSteps() {
        return steps;
    }
}
