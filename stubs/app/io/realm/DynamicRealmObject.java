// Stand-in for Realm's io.realm.DynamicRealmObject: only what Migration needs to compile; holds no data.
package io.realm;

public class DynamicRealmObject {
    public void setDouble(String fieldName, double value) {
    }

    public int getInt(String fieldName) {
        return 0;
    }
}
