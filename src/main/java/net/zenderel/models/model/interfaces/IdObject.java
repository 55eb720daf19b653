/*
 * Contract for objects identified by an int id, also offered as a string.
 */
package net.zenderel.models.model.interfaces;

public interface IdObject {
    public int getId();

    public String getIdString();
}
