/*
 * Carries no data; receiving an instance of this type is the whole message.
 */
package com.zenderel.lunar.event;

public class GpsDisabledEvent {
}
