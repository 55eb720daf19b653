/*
 * Entity body filled through setters only that pairs an id with a serial; both stay null until
 * set.
 */
package net.zenderel.library.network.request.body.entity;

public class WatchBody implements Entity {

    private String id;
    private String serial;

    public void setId(String id) {
        this.id = id;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
