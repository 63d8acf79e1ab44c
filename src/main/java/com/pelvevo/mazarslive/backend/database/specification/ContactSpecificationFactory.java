/*
 * Supplies Realm query objects over ContactRealm: one returning every stored contact and one
 * matching contacts by name, each built only when query() is called with an open Realm.
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.ContactRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class ContactSpecificationFactory implements RealmSpecificationFactory<ContactRealm, String> {

    @Override
    public RealmSpecification<ContactRealm> getAllSpecification() {
        return new RealmSpecification<ContactRealm>() {
            @Override
            public RealmResults<ContactRealm> query(Realm realm) {
                return realm.where(ContactRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<ContactRealm> getByIdSpecification(final String name) {
        return new RealmSpecification<ContactRealm>() {
            @Override
            public RealmResults<ContactRealm> query(Realm realm) {
                // Contacts are identified by the name field, so the id argument is compared
                // against name exactly; results may hold several matches or none.
                return realm.where(ContactRealm.class)
                        .equalTo("name", name)
                        .findAll();
            }
        };
    }

}
