/*
 * Supplies Realm query objects over ChannelRealm for the repository: all channels in priority
 * order, one channel by id, and channels filtered by their mandatory or subscribed flag. Each
 * specification captures its argument and builds the query only when query(realm) runs.
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChannelSpecificationFactory implements RealmSpecificationFactory<ChannelRealm, String> {

    @Override
    public RealmSpecification<ChannelRealm> getAllSpecification() {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // sort with no direction is ascending, so the lowest priority value comes first.
                return realm.where(ChannelRealm.class)
                        .sort("priority")
                        .findAll();
            }
        };
    }

    @Override
    public RealmSpecification<ChannelRealm> getByIdSpecification(final String id) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // Exact id match; an unknown id yields empty results rather than an error.
                return realm.where(ChannelRealm.class)
                        .equalTo("id", id)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ChannelRealm> getAllByMandatorySpecification(final boolean isMandatory) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // false selects the non-mandatory channels; unlike getAllSpecification, no order
                // is applied here.
                return realm.where(ChannelRealm.class)
                        .equalTo("isMandatory", isMandatory)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ChannelRealm> getAllBySubscribeSpecification(final boolean isSubscribed) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // Likewise, true or false picks subscribed or unsubscribed channels, unsorted.
                return realm.where(ChannelRealm.class)
                        .equalTo("isSubscribed", isSubscribed)
                        .findAll();
            }
        };
    }
}
