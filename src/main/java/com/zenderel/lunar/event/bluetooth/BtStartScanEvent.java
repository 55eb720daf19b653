/*
 * Carries no data; its type alone tells receivers that a scan is starting.
 */
package com.zenderel.lunar.event.bluetooth;

public class BtStartScanEvent {
}
