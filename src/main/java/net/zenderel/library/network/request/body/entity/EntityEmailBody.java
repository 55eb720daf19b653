/*
 * Entity body that holds only the email given to its constructor.
 */
package net.zenderel.library.network.request.body.entity;

public class EntityEmailBody implements Entity {

    private String email;

    public EntityEmailBody(String email) {
        this.email = email;
    }
}
