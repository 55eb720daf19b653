/*
 * Entity body filled through setters only; the int fields hold 0 and the others stay null until
 * set.
 */
package net.zenderel.library.network.request.body.entity;

public class StepsBody implements Entity {

    private String id;
    private String date;
    private int distance;
    private int calories;
    private int activeTime;
    private int[] steps;

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public void setSteps(int[] steps) {
        // The array is kept by reference, so later changes the caller makes to it show up in this
        // body.
        this.steps = steps;
    }
}
