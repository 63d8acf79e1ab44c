/*
 * Builds deferred queries over ChannelRealm rows: all channels, one channel by id, or the channels
 * filtered by the isMandatory or isSubscribed flag. Each method returns an anonymous
 * RealmSpecification that captures its argument as a final local and queries only when a caller
 * supplies a Realm.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.ChannelRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChannelSpecificationFactory implements RealmSpecificationFactory<ChannelRealm, String> {

    @Override
    public RealmSpecification<ChannelRealm> getAllSpecification() {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // A one-field sort is ascending, so the lowest priority value comes first. The
                // by-id and by-flag queries apply no sort, so their order is not set here.
                return realm.where(ChannelRealm.class).sort("priority").findAll();
            }
        };
    }

    @Override
    public RealmSpecification<ChannelRealm> getByIdSpecification(final String id) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                return realm.where(ChannelRealm.class).equalTo("id", id).findAll();
            }
        };
    }

    public RealmSpecification<ChannelRealm> getAllByMandatorySpecification(final boolean isMandatory) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // Passing false returns the channels whose flag is false, not all channels.
                return realm.where(ChannelRealm.class).equalTo("isMandatory", isMandatory).findAll();
            }
        };
    }

    public RealmSpecification<ChannelRealm> getAllBySubscribeSpecification(final boolean isSubscribed) {
        return new RealmSpecification<ChannelRealm>() {
            @Override
            public RealmResults<ChannelRealm> query(Realm realm) {
                // Matches the flag exactly, so true gives subscribed channels and false gives the
                // rest.
                return realm.where(ChannelRealm.class).equalTo("isSubscribed", isSubscribed).findAll();
            }
        };
    }
}
