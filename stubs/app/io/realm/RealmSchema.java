// Stand-in for Realm's io.realm.RealmSchema: only what Migration needs to compile; the in-memory store never migrates.
package io.realm;

public class RealmSchema {
    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        return new RealmObjectSchema();
    }
}
