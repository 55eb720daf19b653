package com.zenderel.lunar.event;

/**
 * Event fired when a BT connection is established
 */
public class AppModelBtConnectedEvent {
}
