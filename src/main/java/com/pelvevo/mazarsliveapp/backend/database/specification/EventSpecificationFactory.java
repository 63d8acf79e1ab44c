/*
 * Supplies deferred queries over EventRealm rows, one for all events and one for a keyed lookup.
 * Each anonymous RealmSpecification queries only when it is given a Realm.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.EventRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class EventSpecificationFactory implements RealmSpecificationFactory<EventRealm, String> {

    @Override
    public RealmSpecification<EventRealm> getAllSpecification() {
        return new RealmSpecification<EventRealm>() {
            @Override
            public RealmResults<EventRealm> query(Realm realm) {
                return realm.where(EventRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<EventRealm> getByIdSpecification(final String name) {
        return new RealmSpecification<EventRealm>() {
            @Override
            public RealmResults<EventRealm> query(Realm realm) {
                // The key is compared with the name field, so this factory's ID is an event name.
                // The result is empty when nothing matches.
                return realm.where(EventRealm.class).equalTo("name", name).findAll();
            }
        };
    }
}
