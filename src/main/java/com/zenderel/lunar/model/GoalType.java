package com.zenderel.lunar.model;

/**
 * Kind of goal, with a numeric identifier for each kind.
 * <ul>
 * <li>ACTIVITY for steps goals</li>
 * <li>INACTIVITY for sleep goals</li>
 * <li>SOLAR for solar goals</li>
 * </ul>
 *
 */
public enum GoalType {
    ACTIVITY,
    INACTIVITY,
    SOLAR,
    UNKNOWN;

    /**
     * Each kind has a fixed number. UNKNOWN, and anything not listed, maps to -1.
     */
    public int getIdentifier() {
        switch (this) {
            case ACTIVITY:
                return 0;
            case INACTIVITY:
                return 1;
            case SOLAR:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * This is the inverse of getIdentifier for 0 to 2. Any other value, including -1, gives
     * UNKNOWN, so a round trip returns every constant unchanged.
     */
    public static GoalType fromIdentifier(int identifier) {
        if(identifier == 0) {
            return ACTIVITY;
        } else if(identifier ==1){
            return INACTIVITY;
        } else if(identifier ==2) {
            return SOLAR;
        } else {
            return UNKNOWN;
        }
    }
}
