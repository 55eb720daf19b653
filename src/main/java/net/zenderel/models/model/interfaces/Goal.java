/*
 * Contract for an item that supplies a label string and a content string.
 */
package net.zenderel.models.model.interfaces;

public interface Goal {
    public String getLabel();

    public String getContent();
}
