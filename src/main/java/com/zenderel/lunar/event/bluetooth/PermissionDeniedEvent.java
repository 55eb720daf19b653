package com.zenderel.lunar.event.bluetooth;

/**
 * Event meant to be fired if permissions are denied
 */
public class PermissionDeniedEvent {
}
