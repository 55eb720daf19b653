/*
 * Holds no data; posting an instance is itself the whole signal.
 */
package com.zenderel.lunar.event.bluetooth;

public class DigitalTimeChangedEvent {
}
