/*
 * Request body with an email, a password, a first name and a last name, all fixed at construction;
 * none of them is checked for null or empty.
 */
package net.zenderel.library.network.request.body.user;

public class SignUpWithEmailBody {

    private String email;
    private String password;
    private String firstName;
    private String lastName;

    public SignUpWithEmailBody(String email, String password, String firstName, String lastName) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
