/*
 * Supplies deferred queries over ContactRealm rows, one for all contacts and one for a keyed
 * lookup. Each anonymous RealmSpecification runs its query only when it is given a Realm.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.ContactRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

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
                // The key is compared with the name field, so this factory's ID is a contact name.
                // findAll returns a list, which is empty when no contact matches.
                return realm.where(ContactRealm.class).equalTo("name", name).findAll();
            }
        };
    }
}
