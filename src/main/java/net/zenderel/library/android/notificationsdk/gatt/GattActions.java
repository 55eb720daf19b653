/*
 * String keys for the intent actions and extras exchanged between client and server. Outgoing
 * notification events, replies and extra keys are built from GattConstants.PACKAGE, while the six
 * request actions spell out a listener package literally, so changing PACKAGE renames only the
 * former. PACKAGE is a constant string, so every concatenation here is a compile-time constant
 * that gets inlined into callers; code compiled against old values keeps them until it is rebuilt.
 */
package net.zenderel.library.android.notificationsdk.gatt;

/**
 * GATT action/extra constants for client-server O/S notification intent messaging.
 */
public final class GattActions {

    // client broadcast

    public static final String NOTIFICATION_POSTED = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_POSTED";
    public static final String NOTIFICATION_UPDATED = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_UPDATED";
    public static final String NOTIFICATION_REMOVED = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_REMOVED";

    public static final String BLUETOOTH_DEVICE = GattConstants.PACKAGE + ".EXTRA_BLUETOOTH_DEVICE";

    // notification info

    public static final String ACTION_READ_ATTRIBUTES = "net.zenderel.library.android.notificationserver.listener.ACTION_READ_ATTRIBUTES";
    /**
     * Like the action above, these request actions repeat their package in full instead of
     * deriving it, so editing GattConstants.PACKAGE leaves them unchanged and receivers must match
     * the literal exactly.
     */
    public static final String ACTION_READ_ACTIONS = "net.zenderel.library.android.notificationserver.listener.ACTION_READ_ACTIONS";
    public static final String ACTION_TRIGGER_DISMISS = "net.zenderel.library.android.notificationserver.listener.ACTION_TRIGGER_DISMISS";
    public static final String ACTION_TRIGGER_OPEN = "net.zenderel.library.android.notificationserver.listener.ACTION_TRIGGER_OPEN";
    public static final String ACTION_TRIGGER_CUSTOM = "net.zenderel.library.android.notificationserver.listener.ACTION_TRIGGER_CUSTOM";
    public static final String ACTION_LIST = "net.zenderel.library.android.notificationserver.listener.ACTION_LIST";

    /**
     * Reply actions for reads and triggers, plus two outcomes for an invalid action or an invalid
     * notification id.
     */
    public static final String NOTIFICATION_ATTRIBUTES_READ = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_ATTRIBUTES_READ";
    public static final String NOTIFICATION_ACTIONS_READ = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_ACTIONS_READ";
    public static final String NOTIFICATION_ACTION_TRIGGERED = GattConstants.PACKAGE + ".ACTION_NOTIFICATION_ACTION_TRIGGERED";
    public static final String INVALID_ACTION = GattConstants.PACKAGE + ".ACTION_INVALID_ACTION";
    public static final String INVALID_NOTIFICATION_ID = GattConstants.PACKAGE + ".ACTION_INVALID_NOTIFICATION_ID";

    /**
     * Extra keys share the GATT package prefix with the action strings above, so only the ACTION_
     * or EXTRA_ part of the suffix keeps the two kinds apart.
     */
    public static final String REQUEST_ID = GattConstants.PACKAGE + ".EXTRA_REQUEST_ID";
    public static final String NOTIFICATION_ATTRIBUTES = GattConstants.PACKAGE + ".EXTRA_NOTIFICATION_ATTRIBUTES";
    public static final String NOTIFICATION_ACTIONS = GattConstants.PACKAGE + ".EXTRA_NOTIFICATION_ACTIONS";
    public static final String NOTIFICATION_SUMMARY = GattConstants.PACKAGE + ".EXTRA_NOTIFICATION_SUMMARY";

}
