/*
 * Kinds of local notification: wake alarm, sleep alarm or unknown.
 */
package net.zenderel.models.model;

public enum LocalNotificationType {
    WAKE_ALARM, SLEEP_ALARM, UNKNOWN
}
