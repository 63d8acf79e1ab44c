/*
 * Supplies deferred queries over UserRealm rows: all users, users with a given id, or users with a
 * given email. Each method wraps its argument in an anonymous RealmSpecification whose query runs
 * only when it is called with a Realm.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.UserRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserSpecificationFactory implements RealmSpecificationFactory<UserRealm, String> {

    @Override
    public RealmSpecification<UserRealm> getAllSpecification() {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                return realm.where(UserRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<UserRealm> getByIdSpecification(final String id) {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                // Matches on the id field and returns a result list rather than a single user, so
                // callers read the first element.
                return realm.where(UserRealm.class).equalTo("id",id).findAll();
            }
        };
    }

    public RealmSpecification<UserRealm> getByEmailSpecification(final String email) {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                // Exact equality on email with Realm's default case-sensitive match, so a lookup
                // that differs only in letter case returns an empty result.
                return realm.where(UserRealm.class).equalTo("email",email).findAll();
            }
        };
    }
}
