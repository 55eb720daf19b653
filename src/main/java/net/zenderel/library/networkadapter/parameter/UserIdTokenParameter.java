/*
 * Carries a user id, a token and an id, all final and set once by the constructor, in that
 * argument order.
 */
package net.zenderel.library.networkadapter.parameter;

public class UserIdTokenParameter {

    private final String userId;
    private final String token;
    private final String id;

    public UserIdTokenParameter(String userId, String token, String id) {
        this.userId = userId;
        this.token = token;
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
