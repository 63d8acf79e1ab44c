/*
 * Supplies Realm query objects over UserRealm: all users, a user by id and a user by email, each
 * built lazily when query(realm) is called with an open Realm.
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.UserRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserSpecificationFactory implements RealmSpecificationFactory<UserRealm, String> {

    @Override
    public RealmSpecification<UserRealm> getAllSpecification() {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                // Returns every stored user, with no filter or order.
                return realm.where(UserRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<UserRealm> getByIdSpecification(final String id) {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                // Exact id match; an unknown id gives empty results.
                return realm.where(UserRealm.class)
                        .equalTo("id", id)
                        .findAll();
            }
        };
    }

    public RealmSpecification<UserRealm> getByEmailSpecification(final String email) {
        return new RealmSpecification<UserRealm>() {
            @Override
            public RealmResults<UserRealm> query(Realm realm) {
                // equalTo on a string is case-sensitive by default, so an address that differs
                // only in letter case does not match.
                return realm.where(UserRealm.class)
                        .equalTo("email", email)
                        .findAll();
            }
        };
    }
}
