/*
 * Request body that holds just the email given to its constructor.
 */
package net.zenderel.library.network.request.body.user;

public class ExportUserDataBody {

    private String email;

    public ExportUserDataBody(String email) {
        this.email = email;
    }
}
