/*
 * Builds deferred queries over AttachmentRealm rows with anonymous RealmSpecification classes.
 * Each query runs only when query is called with a Realm.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.AttachmentRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class AttachmentSpecificationFactory implements RealmSpecificationFactory<AttachmentRealm, String> {


    @Override
    public RealmSpecification<AttachmentRealm> getAllSpecification() {
        return new RealmSpecification<AttachmentRealm>() {
            @Override
            public RealmResults<AttachmentRealm> query(Realm realm) {
                return realm.where(AttachmentRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<AttachmentRealm> getByIdSpecification(final String name) {
        return new RealmSpecification<AttachmentRealm>() {
            @Override
            public RealmResults<AttachmentRealm> query(Realm realm) {
                // The key passed in is compared with the name field, not an id field, so lookups
                // use the attachment's name. findAll returns every row with that name.
                return realm.where(AttachmentRealm.class).equalTo("name", name).findAll();
            }
        };
    }
}
