/*
 * An empty final class that declares no fields or methods.
 */
package net.zenderel.library.android.notificationsdk.gatt;

public final class GattExtras {

}
