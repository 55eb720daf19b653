/*
 * Sign-in reply holding the token, the user id and a separate id, each a string set from outside.
 */
package net.zenderel.library.network.response.body.med;

public class SignInResponse {

    private String token;
    private String userId;
    private String id;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }
}
