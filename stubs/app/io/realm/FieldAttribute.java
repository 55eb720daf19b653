// Stand-in for Realm's io.realm.FieldAttribute: field flags for migration code.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
