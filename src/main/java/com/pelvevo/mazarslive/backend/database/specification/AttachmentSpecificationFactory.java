/*
 * Supplies Realm query objects over AttachmentRealm: one returning every stored attachment and one
 * looking attachments up by name, each run lazily against the Realm passed to query().
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.AttachmentRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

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
                // Attachments are identified by the name field, so getByIdSpecification matches
                // name exactly; the result is a list and may hold several matches or none.
                return realm.where(AttachmentRealm.class)
                        .equalTo("name", name)
                        .findAll();
            }
        };
    }

}
