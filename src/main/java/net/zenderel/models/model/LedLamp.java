/*
 * A named lamp colour, stored as a name and an int colour fixed at construction.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;

public class LedLamp extends RealmObject {

    private String name;
    // ARGB colour.
    private int color;

    /**
     * Realm needs the empty constructor.
     */
    public LedLamp() {
    }

    public LedLamp(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
