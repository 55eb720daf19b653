/*
 * Three filter modes, declared as plain constants with no behaviour of their own.
 */
package net.zenderel.library.android.notificationsdk.config.mode;

public enum FilterMode
{
    BLACKLIST,
    DISABLED,
    WHITELIST
}
