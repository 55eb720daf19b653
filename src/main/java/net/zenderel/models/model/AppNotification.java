/*
 * Realm-persisted notification setting keyed by a name, grouping application ids under one
 * vibration pattern and an enabled flag, with two further display names. Both constructors start
 * with an empty RealmList and enabled false; the second copies the given ids into that list.
 */
package net.zenderel.models.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class AppNotification extends RealmObject {

    private RealmList<String> applicationIds;
    @PrimaryKey
    private String name;
    private VibrationPattern vibrationPattern;
    private boolean enabled;
    private String hansName;
    private String hantName;

    public AppNotification() {
        applicationIds = new RealmList<String>();
        enabled = false;
    }

    public AppNotification(List<String> applicationIds, String name) {
        this.applicationIds = new RealmList<String>();
        enabled = false;
        // addAll copies the elements into this object's own list, so later changes to the caller's
        // list do not reach it.
        this.applicationIds.addAll(applicationIds);
        this.name = name;
    }

    public RealmList<String> getApplicationIds() {
        return applicationIds;
    }

    /**
     * Replaces the list object itself rather than copying into the existing one, so the caller's
     * list becomes this object's list.
     */
    public void setApplicationIds(RealmList<String> applicationIds) {
        this.applicationIds = applicationIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VibrationPattern getVibrationPattern() {
        return vibrationPattern;
    }

    public void setVibrationPattern(VibrationPattern vibrationPattern) {
        this.vibrationPattern = vibrationPattern;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getHansName() {
        return hansName;
    }

    public void setHansName(String hansName) {
        this.hansName = hansName;
    }

    public String getHantName() {
        return hantName;
    }

    public void setHantName(String hantName) {
        this.hantName = hantName;
    }
}
