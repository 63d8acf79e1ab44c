/*
 * Builds deferred queries over ArticleRealm rows. Each method captures its arguments and returns a
 * RealmSpecification lambda, which runs its query only when a caller passes it a Realm. The two
 * interface methods return all rows or the rows with a given id. The others filter by dirty flags,
 * title text, channel membership, date or a boolean flag, and most of them sort by date descending
 * so the newest article comes first. The factory keeps no state between calls, so one instance can
 * build any number of queries.
 */
package com.pelvevo.mazarsliveapp.backend.database.specification;

import com.pelvevo.mazarsliveapp.backend.database.entity.ArticleRealm;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecification;
import com.pelvevo.mazarsliveapp.backend.database.specification.base.RealmSpecificationFactory;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

public class ArticleSpecificationFactory implements RealmSpecificationFactory<ArticleRealm, String> {

    @Override
    public RealmSpecification<ArticleRealm> getAllSpecification() {
        return realm -> realm.where(ArticleRealm.class).findAll();
    }

    @Override
    public RealmSpecification<ArticleRealm> getByIdSpecification(String id) {
        return realm -> realm.where(ArticleRealm.class).equalTo("id", id).findAll();
    }

    /**
     * Selects an article when at least one of its bookmark, like or viewed dirty flags is true.
     * The or() calls join the three tests, so a row with only isLikeDirty set still matches.
     */
    public RealmSpecification<ArticleRealm> getAllDirtySpecification() {
        return realm ->
                realm.where(ArticleRealm.class).equalTo("isBookmarkDirty", true)
                        .or().equalTo("isLikeDirty", true)
                        .or().equalTo("isViewedDirty", true)
                        .findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByTitleSpecification(String title) {
        // Substring match that ignores case, so the title "news" matches "Daily NEWS digest".
        return realm -> realm.where(ArticleRealm.class).contains("title", title, Case.INSENSITIVE).findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByChannelSpecification(String channelId) {
        // channels.id follows the link to the article's channels and matches when any linked
        // channel has this id.
        return realm -> realm.where(ArticleRealm.class).equalTo("channels.id",channelId).sort("date", Sort.DESCENDING).findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByDateSpecification(Date date) {
        // greaterThan is strict, so an article whose date equals the argument is left out.
        return realm -> realm.where(ArticleRealm.class).greaterThan("date",date).sort("date", Sort.DESCENDING).findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsSpecification(String[] channelIds) {
        return realm -> {
            RealmQuery realmQuery = realm.where(ArticleRealm.class);
            // The first id is read without a check, so channelIds must hold at least one element.
            // For {"a","b","c"} the loop builds channels.id == a OR channels.id == b OR
            // channels.id == c, with or() placed before each later equalTo to join it.
            realmQuery.equalTo("channels.id",channelIds[0]);
            for (int i = 1; i < channelIds.length; i++)
            {
                realmQuery.or();
                realmQuery.equalTo("channels.id",channelIds[i]);
            }
            RealmResults realmResults = realmQuery.findAll();
            return realmResults;
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsOrderedSpecification(String[] channelIds) {
        return realm -> {
            RealmQuery realmQuery = realm.where(ArticleRealm.class);
            realmQuery.equalTo("channels.id",channelIds[0]);
            for (int i = 1; i < channelIds.length; i++)
            {
                realmQuery.or();
                realmQuery.equalTo("channels.id",channelIds[i]);
            }
            // Sorts by sticky descending, then by date descending to break ties, so among rows
            // with the same sticky value the newest comes first.
            realmQuery.sort(new String[]{"sticky", "date"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
            RealmResults realmResults = realmQuery.findAll();
            return realmResults;
        };
    }

    public RealmSpecification<ArticleRealm> getAllByChannelsOrderedSpecificationByDate(String[] channelIds) {
        return realm -> {
            RealmQuery realmQuery = realm.where(ArticleRealm.class);
            realmQuery.equalTo("channels.id",channelIds[0]);
            for (int i = 1; i < channelIds.length; i++)
            {
                realmQuery.or();
                realmQuery.equalTo("channels.id",channelIds[i]);
            }
            // Uses the same channel filter as above but sorts only by date, newest first.
            realmQuery.sort("date", Sort.DESCENDING);
            RealmResults realmResults = realmQuery.findAll();
            return realmResults;
        };
    }

    public RealmSpecification<ArticleRealm> getAllByBookmarkedSpecification(boolean isBookmarked) {
        return realm -> realm.where(ArticleRealm.class)
                .equalTo("isBookmarked", isBookmarked).sort("date", Sort.DESCENDING)
                .findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByHighlightsSpecification(boolean isHighlights) {
        return realm -> realm.where(ArticleRealm.class)
                .equalTo("isHighlights", isHighlights).sort("date", Sort.DESCENDING)
                .findAll();
    }

    public RealmSpecification<ArticleRealm> getAllByTrendingSpecification(boolean isHighlights) {
        return realm -> realm.where(ArticleRealm.class)
                .equalTo("isHighlights", isHighlights).sort("date", Sort.DESCENDING)
                .findAll();
    }

}
