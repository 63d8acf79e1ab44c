// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): the result list of a query on Realm's in-memory store. It holds copies of the matched
// objects, taken when the query ran, and can delete the matched objects from the store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<RealmObject> rows;
    private final List<E> objects;

    RealmResults(Realm realm, List<RealmObject> rows, List<E> objects) {
        this.realm = realm;
        this.rows = rows;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * Deletes the matched objects from the store; must run inside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        realm.remove(rows);
        rows.clear();
        objects.clear();
        return any;
    }
}
