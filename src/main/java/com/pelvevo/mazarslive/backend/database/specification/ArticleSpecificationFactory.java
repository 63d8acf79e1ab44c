/*
 * Builds query objects over ArticleRealm for a repository to run. Each method captures its
 * arguments in an anonymous RealmSpecification whose query(realm) builds and executes the Realm
 * query only when called, on whatever open Realm the caller passes. Most article lists come back
 * sorted by date, newest first. The channel variants OR together one equality test per channel id
 * across the articles' linked channels.
 */
package com.pelvevo.mazarslive.backend.database.specification;

import com.pelvevo.mazarslive.backend.database.entity.ArticleRealm;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarslive.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

public class ArticleSpecificationFactory implements RealmSpecificationFactory<ArticleRealm, String> {

    @Override
    public RealmSpecification<ArticleRealm> getAllSpecification() {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                // No filter and no sort: every stored article, in no specified order.
                return realm.where(ArticleRealm.class).findAll();
            }
        };
    }

    @Override
    public RealmSpecification<ArticleRealm> getByIdSpecification(final String id) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                return realm.where(ArticleRealm.class)
                        .equalTo("id", id)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllDirtySpecification() {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                // Selects an article if any one of its three dirty flags is true; for example, an
                // article with only isViewedDirty set is included.
                return realm.where(ArticleRealm.class)
                        .equalTo("isBookmarkDirty", true)
                        .or()
                        .equalTo("isLikeDirty", true)
                        .or()
                        .equalTo("isViewedDirty", true)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByTitleSpecification(final String input) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                // Case-insensitive substring match: input "tax" matches a title containing "Tax"
                // anywhere.
                return realm.where(ArticleRealm.class)
                        .contains("title", input, Case.INSENSITIVE)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelSpecification(final String channelId) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                // channels.id follows the link to the article's channels, so an article matches
                // when any of its linked channels has this id.
                return realm.where(ArticleRealm.class)
                        .equalTo("channels.id", channelId)
                        .sort("date", Sort.DESCENDING)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByDateSpecification(final Date date) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                return realm.where(ArticleRealm.class)
                        .greaterThan("date", date)
                        .sort("date", Sort.DESCENDING)
                        .findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsSpecification(final String[] channelId) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                // channelId must hold at least one id, since element 0 is read unconditionally,
                // and an empty array throws ArrayIndexOutOfBoundsException when the query runs;
                // the array is read at query time, not when the specification is built.
                RealmQuery<ArticleRealm> test = realm.where(ArticleRealm.class);
                test.equalTo("channels.id", channelId[0]);
                // iterate [1...] elements
                for (int i = 1; i < channelId.length; i++) {
                    // RealmQuery methods change the query in place, so the returned value need not
                    // be kept; for {"a", "b"} the filter becomes channels.id == "a" OR channels.id
                    // == "b".
                    test.or().equalTo("channels.id", channelId[i]);
                }
                return test.findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsOrderedSpecification(final String[] channelId) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                RealmQuery<ArticleRealm> test = realm.where(ArticleRealm.class);
                test.equalTo("channels.id", channelId[0]);
                // iterate [1...] elements
                for (int i = 1; i < channelId.length; i++) {
                    test.or().equalTo("channels.id", channelId[i]);
                }
                // Sorts by sticky first and then by date within equal sticky values, both
                // descending, so higher sticky values lead and ties run newest first.
                test.sort(new String[]{"sticky", "date"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
                return test.findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsOrderedSpecificationByDate(final String[] channelId) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                RealmQuery<ArticleRealm> test = realm.where(ArticleRealm.class);
                test.equalTo("channels.id", channelId[0]);
                // iterate [1...] elements
                for (int i = 1; i < channelId.length; i++) {
                    test.or().equalTo("channels.id", channelId[i]);
                }
                // Same channel filter as above, but ordered by date alone with sticky ignored.
                test.sort("date", Sort.DESCENDING);
                return test.findAll();
            }
        };
    }

    public RealmSpecification<ArticleRealm> getAllByBookmarkedSpecification(final boolean isBookmark) {
        return new RealmSpecification<ArticleRealm>() {
            @Override
            public RealmResults<ArticleRealm> query(Realm realm) {
                return realm.where(ArticleRealm.class)
                        .equalTo("isBookmarked", isBookmark)
                        .sort("date", Sort.DESCENDING)
                        .findAll();
            }
        };
    }
}
