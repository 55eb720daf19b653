/*
 * Event with no data that GoogleFitManager posts once its Google API client has connected.
 */
package com.zenderel.lunar.event.google.api;

public class GoogleApiClientConnectedEvent {
}
