/*
 * Realm-persisted per-application notification setting keyed by application id, holding an LED
 * colour, an enabled flag and an integer category that starts at 0. Equality compares application
 * ids only.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ApplicationNotification extends RealmObject {

    @PrimaryKey
    private String applicationId;
    private LedLamp color;
    private boolean enabled;
    private int category;

    public ApplicationNotification() {
        category = 0;
        // The id starts as an empty string rather than null, so equals can call equals on it;
        // color stays null and enabled false.
        applicationId = "";
    }

    public ApplicationNotification(LedLamp color, String applicationId) {
        category = 0;
        this.color = color;
        this.applicationId = applicationId;
        enabled = false;
    }

    public LedLamp getColor() {
        return color;
    }

    public void setColor(LedLamp color) {
        this.color = color;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object cmp) {
        // Two instances with the same application id are equal whatever their colour, category or
        // flag; any other argument falls back to the RealmObject comparison.
        if (cmp instanceof ApplicationNotification) {
            return getApplicationId().equals(((ApplicationNotification) cmp).getApplicationId());
        }
        return super.equals(cmp);
    }
}
