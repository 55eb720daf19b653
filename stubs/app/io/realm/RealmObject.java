// Stand-in for Realm's io.realm.RealmObject: an object is managed while the in-memory store holds this very instance.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public boolean isManaged() {
        return Store.isManaged(this);
    }

    public void deleteFromRealm() {
        Store.remove(this);
    }
}
