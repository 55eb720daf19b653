/*
 * Turns one of three goal models into a display item. Each constructor copies the goal's id, name
 * and status, assigns a fixed GoalType and builds a subtitle with the given Context. Steps goals
 * show their step count followed by a localized word. Sleep and solar goals pass their time value
 * to PublicUtils.timeStringRepresentation in SHORT style. After construction only the enabled flag
 * can change.
 */
package com.zenderel.lunar.model;

import android.content.Context;

import com.zenderel.lunar.R;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;

import net.zenderel.models.model.SleepGoal;
import net.zenderel.models.model.SolarGoal;
import net.zenderel.models.model.StepsGoal;

/**
 * Display item for a steps, sleep or solar goal.
 */
public class GoalSectionItem {

    private final int id;
    private final String title;
    private final String subtitle;
    private final GoalType goalType;
    /**
     * Unlike the other fields this one is not final, so setEnabled can flip it after the item is
     * built.
     */
    private boolean enabled;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public GoalType getGoalType() {
        return goalType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public GoalSectionItem(StepsGoal stepsGoal, Context context){
        id = stepsGoal.getId();
        title = stepsGoal.getLabel();
        // Example: a goal of 8000 steps gives "8000 " followed by the steps_steps string resource.
        subtitle=stepsGoal.getSteps() + " " + context.getString(R.string.steps_steps);
        // Steps map to ACTIVITY, sleep to INACTIVITY and solar to SOLAR; no constructor here
        // produces UNKNOWN.
        goalType = GoalType.ACTIVITY;
        enabled = stepsGoal.isStatus();
    }

    public GoalSectionItem(SleepGoal sleepGoal, Context context){
        id = sleepGoal.getId();
        title = sleepGoal.getGoalName();
        subtitle = PublicUtils.timeStringRepresentation(context, sleepGoal.getGoalDuration(), TimeRepresentation.SHORT);
        goalType = GoalType.INACTIVITY;
        enabled = sleepGoal.isStatus();
    }

    public GoalSectionItem(SolarGoal solarGoal, Context context){
        id = solarGoal.getId();
        title = solarGoal.getName();
        subtitle = PublicUtils.timeStringRepresentation(context, solarGoal.getTime(), TimeRepresentation.SHORT);
        goalType = GoalType.SOLAR;
        enabled = solarGoal.isStatus();
    }
}
