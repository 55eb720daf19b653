// Stand-in for Realm's io.realm.RealmResults: a snapshot list of the stored (managed) objects a query matched.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    RealmResults(List<E> rows) {
        super(rows);
    }
}
