/*
 * Reply body that carries a single token string.
 */
package net.zenderel.library.network.response.body.med;

public class SignUpWithSnsResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
