/*
 * Watch record from the server: two separate ids, a serial, the owner's user id, and creation and
 * update Dates.
 */
package net.zenderel.library.network.response.body.med;

import java.util.Date;

public class WatchResponse {

    /**
     * Both _id and id are kept; neither is derived from the other.
     */
    private String _id;
    private String id;
    private String serial;
    private String userId;
    private Date createdAt;
    private Date updatedAt;

    public String get_id() {
        return _id;
    }

    public String getId() {
        return id;
    }

    public String getSerial() {
        return serial;
    }

    public String getUserId() {
        return userId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
