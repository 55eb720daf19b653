/*
 * Request body that pairs an email with a password, both fixed at construction.
 */
package net.zenderel.library.network.request.body.user;

public class SignInWithEmailBody {

    private String email;
    private String password;

    public SignInWithEmailBody(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
