/*
 * Request body that holds just the Facebook id passed in at construction.
 */
package net.zenderel.library.network.request.body.user;

public class FacebookBody {

    private String facebookId;

    public FacebookBody(String facebookId) {
        this.facebookId = facebookId;
    }
}
