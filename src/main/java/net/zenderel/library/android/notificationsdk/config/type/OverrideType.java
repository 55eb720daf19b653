/*
 * Kinds of override, each carrying a fixed lowercase alias string that getAlias returns unchanged.
 */
package net.zenderel.library.android.notificationsdk.config.type;

public enum OverrideType
{
    CATEGORY("category_override"),
    PRIORITY("priority_override");

    private final String mAlias;

    OverrideType(String alias)
    {
        mAlias = alias;
    }

    public String getAlias()
    {
        return mAlias;
    }
}
