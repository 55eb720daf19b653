package com.zenderel.lunar.event;

/**
 * Event sent when the OTA update was not found.
 */

public class OtaFailedToFindEvent {
}
