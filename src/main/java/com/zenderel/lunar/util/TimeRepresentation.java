/*
 * Three levels of detail for presenting a time, from LONG to SHORT.
 */
package com.zenderel.lunar.util;

public enum TimeRepresentation {
    LONG, MEDIUM, SHORT
}
