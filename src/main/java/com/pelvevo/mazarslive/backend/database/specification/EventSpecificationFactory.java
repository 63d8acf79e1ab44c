/*
 * Supplies Realm query objects over EventRealm: one returning every stored event and one matching
 * events by name, each built only when query() is called with an open Realm.
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.EventRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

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
                // Events are identified by the name field, so the id argument is compared against
                // name exactly; results may hold several matches or none.
                return realm.where(EventRealm.class)
                        .equalTo("name", name)
                        .findAll();
            }
        };
    }

}
