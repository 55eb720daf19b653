/*
 * Common read-only view of a title and description for support entries.
 */
package com.zenderel.lunar.model;

public interface SupportItem {
    String getTitle();
    String getDescription();
}
