// Stand-in for Realm's io.realm.Case: case handling of string query conditions.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
