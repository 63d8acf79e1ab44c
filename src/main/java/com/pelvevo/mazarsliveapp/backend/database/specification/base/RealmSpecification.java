/*
 * A query object that, given an open Realm, returns the typed results it selects.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification.base;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public interface RealmSpecification<T extends RealmObject> extends Specification {

    RealmResults<T> query(Realm realm);
}
