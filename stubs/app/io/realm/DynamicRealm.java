// Stand-in for Realm's io.realm.DynamicRealm: only what Migration needs to compile; the in-memory store never migrates.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
