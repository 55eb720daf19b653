/*
 * Holds the broadcast action string that announces a configuration change.
 */
package net.zenderel.library.android.notificationsdk.config;

public final class ConfigActions {

    public static final String CONFIG_CHANGED = "net.zenderel.library.android.notificationserver.config.ACTION_CONFIG_CHANGED";

}
