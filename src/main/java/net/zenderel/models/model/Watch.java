/*
 * Watch record stored in Realm: a random int key, a cloud record id, a serial, the owner's user
 * id, and creation and update Dates.
 */
package net.zenderel.models.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Watch extends RealmObject {

    @PrimaryKey
    private int id;
    private String cloudRecordId;
    private String serial;
    private String userId;
    private Date createdAt;
    private Date updatedAt;

    /**
     * Random key from 0 to Integer.MAX_VALUE - 1, drawn once per new object.
     */
    public Watch() {
        this.id = (int) Math.floor(Math.random() * Integer.MAX_VALUE);
    }

    public int getId() {
        return id;
    }

    /**
     * Setters just store what they are given; updatedAt is not touched when other fields change.
     */
    public void setCloudRecordId(String cloudRecordId) {
        this.cloudRecordId = cloudRecordId;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
