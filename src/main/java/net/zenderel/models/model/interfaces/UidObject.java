/*
 * Contract for objects that expose a uid value, and a uid as a string.
 */
package net.zenderel.models.model.interfaces;

public interface UidObject {

    public String getUidObject();

    public String getUidString();
}
