/*
 * Shared numeric and naming constants for the GATT layer; PACKAGE also prefixes most strings in
 * GattActions.
 */
package net.zenderel.library.android.notificationsdk.gatt;

public final class GattConstants {

    public static final int DEFAULT_MTU = 20;
    public static final int BLUETOOTH_STARTUP_DELAY = 5000;
    public static final String PACKAGE = "net.zenderel.library.android.notificationserver.gatt";

}
