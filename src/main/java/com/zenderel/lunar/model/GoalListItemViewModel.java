/*
 * Immutable pair tying a goal id to a position, both fixed when the object is built.
 */
package com.zenderel.lunar.model;

public class GoalListItemViewModel {
    private final int goalId;
    private final int position;

    public int getGoalId() {
        return goalId;
    }

    public int getPosition() {
        return position;
    }

    public GoalListItemViewModel(int goalId, int position) {
        this.goalId = goalId;
        this.position = position;
    }
}
