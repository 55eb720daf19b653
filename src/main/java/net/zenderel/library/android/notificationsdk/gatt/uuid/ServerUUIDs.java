/*
 * Fixed UUIDs for one notification service, its three characteristics, and a standard descriptor.
 */
package net.zenderel.library.android.notificationsdk.gatt.uuid;

import java.util.UUID;

public final class ServerUUIDs {

    /**
     * The standard Bluetooth 16-bit value 0x2902, the Client Characteristic Configuration
     * descriptor, written out in full on the Bluetooth base UUID.
     */
    public static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The service and characteristic UUIDs differ only in the last digit of their first group,
     * which counts up from the service.
     */
    public static final UUID SERVICE_NOTIFICATION = UUID.fromString("F0BA3124-6CAC-4C99-9089-4B0A1DF45002");
    public static final UUID CHARACTERISTIC_ALERT = UUID.fromString("F0BA3125-6CAC-4C99-9089-4B0A1DF45002");
    public static final UUID CHARACTERISTIC_CONTROL = UUID.fromString("F0BA3126-6CAC-4C99-9089-4B0A1DF45002");
    public static final UUID CHARACTERISTIC_DATA = UUID.fromString("F0BA3127-6CAC-4C99-9089-4B0A1DF45002");

}
