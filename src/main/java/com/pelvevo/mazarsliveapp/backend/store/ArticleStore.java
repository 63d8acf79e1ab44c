/*
 * Keeps articles in the local Realm database in step with the web service and passes results to
 * callers through callbacks. Each public retrieve or action method picks a local step (the find
 * and update methods), a remote step (the request methods), or both joined with Single.concat, so
 * the callback sees the stored state first and the server's state second. Remote article lists go
 * through the fetch methods, which map JSON objects to Article, keep fields held only locally, and
 * save each article with addOrUpdateDeep together with its event, attachments and contacts. Local
 * edits set a dirty flag that the matching confirmed remote call clears. Every Single built here
 * delivers its result on the Android main thread.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.database.repository.ArticleRealmRepository;
import com.pelvevo.mazarsliveapp.backend.database.repository.base.Repository;
import com.pelvevo.mazarsliveapp.backend.database.specification.ArticleSpecificationFactory;
import com.pelvevo.mazarsliveapp.backend.exception.NoModelFoundException;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Attachment;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.Contact;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.util.DebugTimer;
import com.pelvevo.mazarsliveapp.backend.webservice.call.ArticleCaller;
import com.pelvevo.mazarsliveapp.backend.webservice.call.ChannelCaller;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleLite;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticleUserLike;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ArticleJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ArticleLikeJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ArticleLiteJsonMapper;
import com.pelvevo.mazarsliveapp.ui.search.SearchInteractorImpl;
import com.urbanairship.UAirship;
import com.urbanairship.analytics.CustomEvent;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Article store keyed by String id. The save, update and clear calls and the result and error
 * consumers used below come from ObjectStore.
 */
public class ArticleStore extends ObjectStore<Article, String> {

    /**
     * Builds a new ArticleRealmRepository on every call, over the shared configuration held by the
     * RealmConfig singleton, so each query below works through a fresh repository object.
     */
    @Override
    protected Repository<Article> getRepository() {
        RealmConfiguration configuration = RealmConfig.getInstance().getConfiguration();
        return new ArticleRealmRepository(configuration);
    }

    @Override
    public Article findById(String id) {
        // Queries by id and returns the first match. A null or empty result gives null, which
        // findArticle turns into NoModelFoundException and which fetch treats as "nothing stored
        // yet".
        List<Article> results = getRepository().query(new ArticleSpecificationFactory().getByIdSpecification(id));
        if (results != null && results.size() > 0)
            return results.get(0);
        else
            return null;
    }

    @Override
    public List<Article> findAll() {
        // Returns whatever the all-articles specification yields, with no extra filtering or
        // sorting here.
        return getRepository().query(new ArticleSpecificationFactory().getAllSpecification());
    }

    public int findNewArticlesCount() {
        // Before any refresh time has been saved under user.refresh_time the count is 0. Otherwise
        // it is the size of the date-filtered query built from that stored time.
        Date refreshTime = PelvevoPreferences.getDate("user.refresh_time", null);
        if (refreshTime == null)
            return 0;
        else
            return getRepository().query(new ArticleSpecificationFactory().getAllByDateSpecification(refreshTime)).size();
    }

    @Override
    public void addOrUpdateDeep(Article item) {
        // A null article is logged and ignored, so nothing is written and no related store is
        // touched.
        if (item == null) {
            Log.e(ArticleStore.class.getCanonicalName(), "Can not save null article item");
            return;
        }
        // The event, attachments and contacts are written through their own stores before the
        // article, so they are already stored when the article is saved at the end.
        if (item.getEvent() != null) {
            EventStore eventStore = new EventStore();
            eventStore.addOrUpdateDeep(item.getEvent());
        }
        if (item.getAttachments() != null && !item.getAttachments().isEmpty()) {
            AttachmentStore attachmentStore = new AttachmentStore();
            Iterator<Attachment> attachmentIterator = item.getAttachments().iterator();
            Attachment attachment = null;
            while (attachmentIterator.hasNext()) {
                attachment = attachmentIterator.next();
                attachmentStore.addOrUpdateDeep(attachment);
            }
        }
        if (item.getContacts() != null && !item.getContacts().isEmpty()) {
            ContactStore contactStore = new ContactStore();
            Iterator<Contact> contactIterator = item.getContacts().iterator();
            Contact contact = null;
            while (contactIterator.hasNext()) {
                contact = contactIterator.next();
                contactStore.addOrUpdateDeep(contact);
            }
        }
        // Channels are not saved here. Each channel is replaced by whatever ChannelStore.findById
        // returns for its id, so the list keeps its order and size but points at the channel
        // records already in the store. The channel store therefore needs those channels before
        // the articles are saved.
        if (item.getChannels() != null && !item.getChannels().isEmpty()) {
            ChannelStore channelStore = new ChannelStore();
            List<Channel> channels = new ArrayList<>();
            Iterator<Channel> channelIterator = item.getChannels().iterator();
            Channel channel;
            while (channelIterator.hasNext()) {
                channel = channelIterator.next();
                channels.add(channelStore.findById(channel.getId()));
            }
            item.setChannels(channels);
        }
        // The main channel is looked up by id in the channel store in the same way, replacing the
        // instance that came with the article.
        Channel mainChannel = item.getMainChannel();
        if (mainChannel != null) {
            ChannelStore channelStore = new ChannelStore();
            mainChannel = channelStore.findById(mainChannel.getId());
            item.setMainChannel(mainChannel);
        }
        // The article itself is saved last, after its related records and its channel links are in
        // place.
        addOrUpdate(item);
    }

    @Override
    public void addOrUpdateDeep(List<Article> items) {
        // Same steps as the single-article version, done for each article in turn. A null list is
        // logged and ignored.
        if (items == null) {
            Log.e(ArticleStore.class.getCanonicalName(), "Can not save null list of article items");
            return;
        }
        Iterator<Article> iterator = items.iterator();
        while (iterator.hasNext()) {
            Article item = iterator.next();
            if (item.getEvent() != null) {
                EventStore eventStore = new EventStore();
                eventStore.addOrUpdateDeep(item.getEvent());
            }
            if (item.getAttachments() != null && !item.getAttachments().isEmpty()) {
                AttachmentStore attachmentStore = new AttachmentStore();
                Iterator<Attachment> attachmentIterator = item.getAttachments().iterator();
                while (attachmentIterator.hasNext()) {
                    attachmentStore.addOrUpdateDeep(attachmentIterator.next());
                }
            }
            if (item.getContacts() != null && !item.getContacts().isEmpty()) {
                ContactStore contactStore = new ContactStore();
                Iterator<Contact> contactIterator = item.getContacts().iterator();
                while (contactIterator.hasNext()) {
                    contactStore.addOrUpdateDeep(contactIterator.next());
                }
            }
            if (item.getChannels() != null && !item.getChannels().isEmpty()) {
                ChannelStore channelStore = new ChannelStore();
                List<Channel> channels = new ArrayList<>();
                Iterator<Channel> channelIterator = item.getChannels().iterator();
                Channel channel;
                while (channelIterator.hasNext()) {
                    channel = channelIterator.next();
                    channels.add(channelStore.findById(channel.getId()));
                }
                item.setChannels(channels);
            }
            if (item.getMainChannel() != null) {
                ChannelStore channelStore = new ChannelStore();
                Channel mainChannel = item.getMainChannel();
                mainChannel = channelStore.findById(mainChannel.getId());
                item.setMainChannel(mainChannel);
            }
        }
        // All articles are saved in one addOrUpdate call after every item's related records and
        // channel links are done.
        addOrUpdate(items);
    }

    @Override
    public void clear() {
        // Clears articles through the superclass, then the events, contacts and attachments that
        // addOrUpdateDeep writes. Channels are left in place.
        super.clear();
        EventStore eventStore = new EventStore();
        eventStore.clear();
        ContactStore contactStore = new ContactStore();
        contactStore.clear();
        AttachmentStore attachmentStore = new AttachmentStore();
        attachmentStore.clear();
    }

    private List<Article> findAllByInput(String input) {
        // Title-based query behind the local half of the text search in retrieveArticles(String,
        // ...).
        return getRepository().query(new ArticleSpecificationFactory().getAllByTitleSpecification(input));
    }

    public List<Article> findAllDirty() {
        // Articles that match the dirty specification. The update methods below set dirty flags,
        // and the remote calls that confirm a change clear them.
        return getRepository().query(new ArticleSpecificationFactory().getAllDirtySpecification());
    }

    private List<Article> findAllByBookmark(boolean isBookmarked) {
        return getRepository().query(new ArticleSpecificationFactory().getAllByBookmarkedSpecification(isBookmarked));
    }

    private List<Article> findAllByChannel(Channel channel) {
        // Filters by the channel's id only, so any Channel instance carrying the right id works.
        return getRepository().query(new ArticleSpecificationFactory().getAllByChannelSpecification(channel.getId()));
    }

    private List<Article> findAllByChannels(List<Channel> channels) {
        // Copies the channel ids into an array in list order. For example, channels A and B give
        // {"A", "B"}, and an empty list gives an empty array passed to the specification.
        int size = channels.size();
        String[] channelIds = new String[size];
        for (int i = 0; i < size; i++) {
            channelIds[i] = channels.get(i).getId();
        }
        return getRepository().query(new ArticleSpecificationFactory().getAllByChannelsSpecification(channelIds));
    }

    private List<Article> findAllByChannelsOrdered(List<Channel> channels) {
        // Builds the id array the same way as findAllByChannels. Only the specification differs,
        // and it is the one the orderedByPublishTime paths ask for.
        int size = channels.size();
        String[] channelIds = new String[size];
        for (int i = 0; i < size; i++) {
            channelIds[i] = channels.get(i).getId();
        }
        return getRepository().query(new ArticleSpecificationFactory().getAllByChannelsOrderedSpecification(channelIds));
    }

    private List<Article> findAllByHighlights(boolean isHighlighted) {
        return getRepository().query(new ArticleSpecificationFactory().getAllByHighlightsSpecification(isHighlighted));
    }

    private List<Article> findAllByTrending(boolean isTrending) {
        return getRepository().query(new ArticleSpecificationFactory().getAllByTrendingSpecification(isTrending));
    }

    // - FETCHING DATA

    private List<Article> fetch(List<RArticle> data) {
        // Maps and stores each response article in turn and skips null entries. A null list gives
        // an empty list. The time taken for the whole loop is logged in milliseconds.
        DebugTimer timer = new DebugTimer();
        timer.start();
        List<Article> result = new ArrayList<>();
        if (data != null) {
            Iterator<RArticle> iterator = data.iterator();
            RArticle rArticle;
            while (iterator.hasNext()) {
                rArticle = iterator.next();
                Article tmp = fetch(rArticle);
                if (tmp != null)
                    result.add(tmp);
            }
        }
        timer.stop();
        Log.d("Insign", "Time for fetching articles -> " + timer.duration() + " ms");
        return result;
    }

    private List<ArticleLike> fetchLikes(List<RArticleUserLike> data) {
        DebugTimer timer = new DebugTimer();
        timer.start();
        // Like entries are only mapped, never stored, unlike the article fetch. A null list gives
        // an empty list, and null mapped entries are dropped.
        List<ArticleLike> result = new ArrayList<>();
        if (data != null) {
            Iterator<RArticleUserLike> iterator = data.iterator();
            RArticleUserLike rLike;
            while (iterator.hasNext()) {
                rLike = iterator.next();
                ArticleLike tmp = fetch(rLike);
                if (tmp != null)
                    result.add(tmp);
            }
        }
        timer.stop();
        Log.d("Insign", "Time for fetching articles -> " + timer.duration() + " ms");
        return result;
    }

    /**
     * Returns the freshly mapped article after saving it, not a copy read back from the store. The
     * body and local event id merged in from the old record are therefore set on the returned
     * object too. A null input writes nothing and returns null.
     */
    private Article fetch(RArticle data) {
        if (data != null) {
            ArticleJsonMapper mapper = new ArticleJsonMapper();
            Article article = mapper.map(data);
            // Read and write under one lock with fetch(RArticleLite): a list and a single article
            // fetched at once on two threads would otherwise overwrite the body just stored.
            synchronized (ArticleStore.class) {
                Article old = findById(data.id);
                if (old != null) {
                    // Keep the locally stored body when the response carries none, and the local
                    // event id, across the overwrite. The freshly mapped article would otherwise
                    // replace them when it is saved below.
                    if (article.getBody() == null)
                        article.setBody(old.getBody());
                    article.setLocalEventId(old.getLocalEventId());
                }
                // Saving deep also stores the response's event, attachments and contacts and
                // re-links its channels, all inside the class-level lock.
                addOrUpdateDeep(article);
            }
            return article;
        }
        return null;
    }

    private ArticleLike fetch(RArticleUserLike data) {
        if (data != null) {
            ArticleLikeJsonMapper mapper = new ArticleLikeJsonMapper();
            // Pure mapping with no store access and no lock, since likes are not persisted.
            return mapper.map(data);
        }
        return null;
    }

    /**
     * A lite response replaces the stored article but carries over likes, liked, bookmarked,
     * viewed and the local event id from the old record, so user state already held locally
     * survives the overwrite. No body is merged here. It takes the same ArticleStore.class lock as
     * fetch(RArticle), so the two merges never interleave.
     */
    private void fetch(RArticleLite data) {
        if (data != null) {
            ArticleLiteJsonMapper mapper = new ArticleLiteJsonMapper();
            Article article = mapper.map(data);
            synchronized (ArticleStore.class) {
                Article old = findById(data.id);
                if (old != null) {
                    article.setLikes(old.getLikes());
                    article.setLiked(old.isLiked());
                    article.setBookmarked(old.isBookmarked());
                    article.setViewed(old.isViewed());
                    article.setLocalEventId(old.getLocalEventId());
                }
                addOrUpdateDeep(article);
            }
        }
    }

    // - LOCAL

    private Single<List<Article>> findArticles() {
        // Each local read runs on a new thread and emits on the Android main thread. Nothing is
        // queried until the Single is subscribed.
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAll());
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(List<Channel> channels) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByChannels(channels));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(List<Channel> channels, boolean orderedByPublishTime) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            // The choice between the ordered and the plain channel query is made when the Single
            // runs, from the flag captured at build time.
            if (orderedByPublishTime) {
                singleEmitter.onSuccess(findAllByChannelsOrdered(channels));
            } else {
                singleEmitter.onSuccess(findAllByChannels(channels));
            }

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    private Single<List<Article>> findArticles(Channel channel) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByChannel(channel));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Local text search runs only the title query, with no remote call.
     */
    private Single<List<Article>> findArticles(String input) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByInput(input));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> findArticle(String id) {
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            // A missing id is reported as NoModelFoundException rather than a null success.
            // retrieveArticle uses this to fall back to the server.
            Article item = findById(id);
            if (item != null)
                singleEmitter.onSuccess(item);
            else
                singleEmitter.onError(new NoModelFoundException(Article.class, id));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findBookmarkedArticles(boolean isBookmarked) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByBookmark(isBookmarked));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleBookmark(String articleId, boolean isBookmarked) {
        // Local-only change: sets the flag, marks it dirty until the server confirms it, and saves
        // with update. The article is looked up inside the subscription, on the worker thread.
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            Article article = findById(articleId);
            article.setBookmarked(isBookmarked);
            article.setBookmarkDirty(true);
            update(article);
            singleEmitter.onSuccess(article);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleLikes(String articleId, int likes) {
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            Article article = findById(articleId);
            article.setLikes(likes);
            article.setLikeDirty(true);
            update(article);
            singleEmitter.onSuccess(article);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleLike(String articleId, boolean isLiked) {
        // Moves the count together with the flag. With 5 likes, liking stores liked=true and 6,
        // and unliking from 5 stores liked=false and 4. The count moves each time it is called,
        // even if the flag already had that value, so two likes in a row add 2.
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            Article article = findById(articleId);
            article.setLiked(isLiked);
            article.setLikes(article.getLikes() + (isLiked ? 1 : -1));
            article.setLikeDirty(true);
            update(article);
            singleEmitter.onSuccess(article);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleView(String articleId, boolean isViewed) {
        // Same pattern as the bookmark change: set viewed, mark it dirty, save, and emit the
        // updated article.
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            Article article = findById(articleId);
            article.setViewed(isViewed);
            article.setViewedDirty(true);
            update(article);
            singleEmitter.onSuccess(article);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleOpen(String articleId, boolean isOpened) {
        // Same pattern for the opened flag, which stays dirty until requestOpenArticle or
        // requestUnopenArticle succeeds.
        return Single.create((SingleOnSubscribe<Article>) singleEmitter -> {
            Article article = findById(articleId);
            article.setOpened(isOpened);
            article.setOpenedDirty(true);
            update(article);
            singleEmitter.onSuccess(article);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findHighlightsArticles(boolean isHighlighted) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByHighlights(isHighlighted));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findTrendingArticles(boolean isTrending) {
        return Single.create((SingleOnSubscribe<List<Article>>) singleEmitter -> {
            singleEmitter.onSuccess(findAllByTrending(isTrending));
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits an empty list for any id and never reads the id or the store.
     */
    private Single<List<ArticleLike>> findArticleLike(String articleId) {
        return Single.create((SingleOnSubscribe<List<ArticleLike>>) singleEmitter -> {
            singleEmitter.onSuccess(new ArrayList<>());
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    // - REMOTE

    private Single<List<Article>> requestArticles() {
        // A cached response is not stored again. Either way the result is the full stored list
        // read after any fetch, so a cached response still returns the current store contents
        // rather than an empty list.
        return ArticleCaller.getInstance().getArticles().flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            return Single.just(findAll());
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(List<Channel> channels) {
        // Uses the general article endpoint, not a channel one, and then reads back only the given
        // channels' articles from the store.
        return ArticleCaller.getInstance().getArticles().flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            return Single.just(findAllByChannels(channels));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(List<Channel> channels, boolean orderedByPublishTime) {
        // Same fetch as the other list requests. The flag chooses the ordered or the plain channel
        // query when reading back.
        return ArticleCaller.getInstance().getArticles().flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            if (orderedByPublishTime) {
                return Single.just(findAllByChannelsOrdered(channels));
            } else {
                return Single.just(findAllByChannels(channels));
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }


    private Single<List<Article>> requestArticles(Channel channel) {
        // Uses the channel-specific endpoint, stores a non-cached response, then reads back that
        // one channel's stored articles.
        return ChannelCaller.getInstance().getChannelArticles(channel.getId()).flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            return Single.just(findAllByChannel(channel));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Search returns the articles mapped from this response instead of a store query, so a cached
     * or null result gives an empty list. The static SearchInteractorImpl.RESULT_FROM_NETWORK is
     * set to true whenever the call succeeds, cached or not.
     */
    private Single<List<Article>> requestArticles(String query) {
        return ArticleCaller.getInstance().getSearch(query).flatMap(result -> {
            List<Article> temp = new ArrayList<>();
            if (result != null && !result.isCached())
                temp = fetch(result.getResponse());
            SearchInteractorImpl.RESULT_FROM_NETWORK = true;
            return Single.just(temp);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestArticle(String articleId) {
        // Starts at time 0, so a missing article, or one stored without a body, is requested as if
        // never updated. Only a stored article that has a body sends its own lastLocalUpdate.
        Date lastLocalUpdate = new Date();
        lastLocalUpdate.setTime(0);
        // This lookup runs when the Single is built, on the caller's thread, not when it is
        // subscribed.
        Article old = findById(articleId);
        if (old != null && old.getBody() != null)
            lastLocalUpdate = old.getLastLocalUpdate();
        return ArticleCaller.getInstance().getArticle(articleId, lastLocalUpdate).flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            // The answer is read back from the store after any fetch, so a cached response still
            // yields the stored copy. If nothing is stored for the id, the Single fails with
            // NoModelFoundException.
            Article stored = findById(articleId);
            if (stored == null)
                return Single.error(new NoModelFoundException(Article.class, articleId));
            return Single.just(stored);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestBookmarkedArticles() {
        return ArticleCaller.getInstance().getBookmarks().flatMap(result -> {
            if (result != null && !result.isCached())
                fetch(result.getResponse());
            return Single.just(findAllByBookmark(true));
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Boolean> requestArticleBookmarked(String articleId) {
        return ArticleCaller.getInstance().getBookmark(articleId).flatMap(result -> {
            // The flag is false when the result or its response is null. doOnSuccess comes before
            // observeOn, so the stored article is updated on the thread the caller emits on, and
            // its dirty flag is cleared because the server value is now held.
            boolean isBookmarked = result != null && result.getResponse() != null && result.getResponse().isBookmarked;
            return Single.just(isBookmarked);
        }).doOnSuccess(isBookmarked -> {
            Article article = findById(articleId);
            article.setBookmarked(isBookmarked);
            article.setBookmarkDirty(false);
            update(article);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestBookmarkArticle(String articleId) {
        // Here observeOn comes before flatMap, so the lookup and the save in doOnSuccess run on
        // the Android main thread. The response body is not read: success alone sets bookmarked
        // and clears the dirty flag.
        return ArticleCaller.getInstance().postBookmark(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setBookmarked(true);
            article.setBookmarkDirty(false);
            update(article);
        });
    }

    private Single<Article> requestUnbookmarkArticle(String articleId) {
        // Same shape as requestBookmarkArticle, but the confirmed state is bookmarked=false.
        return ArticleCaller.getInstance().deleteBookmark(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setBookmarked(false);
            article.setBookmarkDirty(false);
            update(article);
        });
    }

    private Single<Integer> requestArticleLikes(String articleId) {
        return ArticleCaller.getInstance().getLikes(articleId).flatMap(result -> {
            // A missing response counts as 0 likes. With likes 12 in the response the stored count
            // becomes 12, and with no response it becomes 0. The dirty flag is cleared either way.
            int count = result != null && result.getResponse() != null ? result.getResponse().likes : 0;
            return Single.just(count);
        }).doOnSuccess(count -> {
            Article article = findById(articleId);
            article.setLikes(count);
            article.setLikeDirty(false);
            update(article);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Boolean> requestArticleLiked(String articleId) {
        return ArticleCaller.getInstance().getLike(articleId).flatMap(result -> {
            // The liked flag is false when the result or its response is null. The stored flag and
            // its dirty mark are updated before results switch to the main thread.
            boolean isLiked = result != null && result.getResponse() != null && result.getResponse().isLiked;
            return Single.just(isLiked);
        }).doOnSuccess(isLiked -> {
            Article article = findById(articleId);
            article.setLiked(isLiked);
            article.setLikeDirty(false);
            update(article);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestLikeArticle(String articleId) {
        // Saves through addOrUpdate rather than update. Only the flag and dirty mark change, and
        // the like count stays as stored.
        return ArticleCaller.getInstance().postLike(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setLiked(true);
            article.setLikeDirty(false);
            addOrUpdate(article);
        });
    }

    private Single<Article> requestUnlikeArticle(String articleId) {
        // Same shape as requestLikeArticle, with liked set to false. The count is not touched.
        return ArticleCaller.getInstance().deleteLike(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setLiked(false);
            article.setLikeDirty(false);
            addOrUpdate(article);
        });
    }

    private Single<Boolean> requestArticleViewed(String articleId) {
        return ArticleCaller.getInstance().getView(articleId).flatMap(result -> {
            // The viewed flag is false when the result or its response is null. The stored article
            // takes the server value and is no longer dirty.
            boolean isViewed = result != null && result.getResponse() != null && result.getResponse().isViewed;
            return Single.just(isViewed);
        }).doOnSuccess(isViewed -> {
            Article article = findById(articleId);
            article.setViewed(isViewed);
            article.setViewedDirty(false);
            update(article);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestViewArticle(String articleId) {
        // Success of the post alone marks the article viewed and clean. The lookup and save run on
        // the main thread because observeOn comes first.
        return ArticleCaller.getInstance().postView(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setViewed(true);
            article.setViewedDirty(false);
            addOrUpdate(article);
        });
    }

    private Single<Article> requestUnviewArticle(String articleId) {
        // Mirror of requestViewArticle for removing the view.
        return ArticleCaller.getInstance().deleteView(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setViewed(false);
            article.setViewedDirty(false);
            addOrUpdate(article);
        });
    }

    /**
     * The open flag is read from the isOpened field of the open endpoint's response.
     */
    private Single<Boolean> requestArticleOpened(String articleId) {
        return ArticleCaller.getInstance().getOpen(articleId).flatMap(result -> {
            // A null result or response reads as not opened, and that value is written to the
            // store as clean.
            boolean isOpened = result != null && result.getResponse() != null && result.getResponse().isOpened;
            return Single.just(isOpened);
        }).doOnSuccess(isOpened -> {
            Article article = findById(articleId);
            article.setOpened(isOpened);
            article.setOpenedDirty(false);
            update(article);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestOpenArticle(String articleId) {
        // Success alone marks the article opened and clean, on the main thread.
        return ArticleCaller.getInstance().postOpen(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setOpened(true);
            article.setOpenedDirty(false);
            addOrUpdate(article);
        });
    }

    private Single<Article> requestUnopenArticle(String articleId) {
        // Mirror of requestOpenArticle, storing opened=false.
        return ArticleCaller.getInstance().deleteOpen(articleId).observeOn(AndroidSchedulers.mainThread()).flatMap(result ->
                Single.just(findById(articleId))
        ).doOnSuccess(article -> {
            article.setOpened(false);
            article.setOpenedDirty(false);
            addOrUpdate(article);
        });
    }

    private Single<List<Article>> requestHighlightsArticles() {
        // Highlights return only what this response mapped. A cached or null result gives an empty
        // list, and stored highlights are not read back.
        return ArticleCaller.getInstance().getHighlights().flatMap(result -> {
            List<Article> temp = new ArrayList<>();
            if (result != null && !result.isCached())
                temp = fetch(result.getResponse());
            return Single.just(temp);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestTrending(String span) {
        // The span string is passed through to the trending endpoint as given. As with highlights,
        // only the freshly mapped articles are returned.
        return ArticleCaller.getInstance().getTrending(span).flatMap(result -> {
            List<Article> temp = new ArrayList<>();
            if (result != null && !result.isCached())
                temp = fetch(result.getResponse());
            return Single.just(temp);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<ArticleLike>> requestLikes(String articleId) {
        // Likers are mapped on each call and returned without being stored. A cached or null
        // result gives an empty list.
        return ArticleCaller.getInstance().getUserLikes(articleId).flatMap(result -> {
            List<ArticleLike> temp = new ArrayList<>();
            if (result != null && !result.isCached())
                temp = fetchLikes(result.getResponse());
            return Single.just(temp);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    // - PUBLIC

    public void retrieveArticles(Callback<List<Article>> callBack) {
        // Defaults to reading both the store and the server.
        retrieveArticles(callBack, true, true);
    }

    public void retrieveArticles(Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // concat subscribes to the remote Single only after the local one succeeds, so the
            // callback gets the stored list first and the refreshed list second. If the local read
            // fails, the error ends the stream and the remote call never starts.
            Single.concat(findArticles(), requestArticles())
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticles()
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticles()
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticles(List<Channel> channels, Callback<List<Article>> callBack) {
        retrieveArticles(channels, callBack, true, true);
    }

    public void retrieveArticles(List<Channel> channels, Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // Local articles for the given channels first, then the same channels read back after
            // the general article list is fetched.
            Single.concat(findArticles(channels), requestArticles(channels))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticles(channels)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticles(channels)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticlesOrdered(List<Channel> channels, Callback<List<Article>> callBack) {
        retrieveArticlesOrdered(channels, callBack, true, true);
    }

    public void retrieveArticlesOrdered(List<Channel> channels, Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // Both steps pass true, so each emission uses the ordered channel query.
            Single.concat(findArticles(channels, true), requestArticles(channels, true))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticles(channels, true)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticles(channels, true)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticles(Channel channel, Callback<List<Article>> callBack) {
        retrieveArticles(channel, callBack, true, true);
    }

    public void retrieveArticles(Channel channel, Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // Stored articles of the channel first, then the channel endpoint's result as read
            // back from the store.
            Single.concat(findArticles(channel), requestArticles(channel))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticles(channel)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticles(channel)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticles(String input, Callback<List<Article>> callBack) {
        retrieveArticles(input, callBack, true, true);
    }

    public void retrieveArticles(String input, Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // The callback first gets the local title matches and then the articles mapped from
            // the server search. These two lists can differ, because the remote side does not
            // query the store.
            Single.concat(findArticles(input), requestArticles(input))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticles(input)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticles(input)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticle(String id, Callback<Article> callBack) {
        retrieveArticle(id, callBack, true, true);
    }

    public void retrieveArticle(final String id, Callback<Article> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // A local miss fails with NoModelFoundException, which ends the concat before the
            // remote part runs. The handler then runs one remote request instead. A
            // NoModelFoundException from the remote part also lands here and causes one more
            // request. Any other error passes on unchanged.
            Single.concat(findArticle(id), requestArticle(id))
                    .onErrorResumeNext(new Function<Throwable, Publisher<? extends Article>>() {
                        @Override
                        public Publisher<? extends Article> apply(Throwable throwable) throws Exception {
                            if (throwable instanceof NoModelFoundException) {
                                // Built when the error arrives, so its lastLocalUpdate comes from
                                // the store at that moment, not from when the chain was assembled.
                                return requestArticle(id).toFlowable();
                            }
                            return Flowable.error(throwable);
                        }
                    })
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticle(id)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestArticle(id)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveBookmarkedArticles(Callback<List<Article>> callBack) {
        retrieveBookmarkedArticles(callBack, true, true);
    }

    public void retrieveBookmarkedArticles(Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // Stored bookmarks come first. Then the server's bookmark list is stored and the
            // articles flagged bookmarked are read back.
            Single.concat(findBookmarkedArticles(true), requestBookmarkedArticles())
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findBookmarkedArticles(true)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestBookmarkedArticles()
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void isArticleBookmarked(Article article, Callback<Boolean> callBack) {
        // Remote only. The server value replaces the stored flag before the callback runs.
        requestArticleBookmarked(article.getId())
                .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
    }

    public void bookmarkArticle(Article article, SimpleCallback callback) {
        bookmarkArticle(article, callback, true, true);
    }

    public void bookmarkArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // The local write marks the article dirty and reports it, then the remote call
            // confirms and clears the flag. If the remote call fails, the callback has already had
            // the local result and then gets the error, and the article stays dirty for
            // findAllDirty.
            Single.concat(updateArticleBookmark(article.getId(), true), requestBookmarkArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleBookmark(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestBookmarkArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
        // The counter and the tracked event run right after subscribing, whatever the storeLocal
        // and storeRemote flags are and before either result is known.
        a4sBookmark();
        CustomEvent event = CustomEvent.newBuilder("1002").build();
        event.track();
    }
    
    private void a4sBookmark() {
        // Keeps a running count in preferences and copies it into the nb_bookmark attribute of the
        // UAirship channel. A stored 3 becomes 4 in both places. Unbookmarking does not change
        // this count.
        int bookmarks = PelvevoPreferences.getInteger("accengage.bookmark", 0);
        bookmarks++;
        PelvevoPreferences.putInteger("accengage.bookmark", bookmarks);
        UAirship.shared().getChannel().editAttributes().setAttribute("nb_bookmark", bookmarks).apply();
    }

    public void unbookmarkArticle(Article article, SimpleCallback callback) {
        unbookmarkArticle(article, callback, true, true);
    }

    public void unbookmarkArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // Same local-then-remote order as bookmarkArticle, with no counter update or event.
            Single.concat(updateArticleBookmark(article.getId(), false), requestUnbookmarkArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleBookmark(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnbookmarkArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void getArticleLikes(Article article, Callback<Integer> callBack) {
        // Remote only. The fetched count is written to the store as clean before the callback
        // runs.
        requestArticleLikes(article.getId())
                .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
    }

    public void isArticleLiked(Article article, Callback<Boolean> callBack) {
        // Remote only. The stored liked flag takes the server value.
        requestArticleLiked(article.getId())
                .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
    }

    public void likeArticle(Article article, SimpleCallback callback) {
        likeArticle(article, callback, true, true);
    }

    public void likeArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // The local step sets liked, moves the count by one and marks it dirty. The remote
            // step then confirms only the flag.
            Single.concat(updateArticleLike(article.getId(), true), requestLikeArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleLike(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestLikeArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
        // Runs on every call, before the like is known to have succeeded, for any combination of
        // storeLocal and storeRemote.
        a4sLike();
    }
    
    private void a4sLike() {
        // Increments the stored like count and reads it back before setting nb_like, so the
        // attribute carries the value now in preferences; 7 becomes 8. It then tracks the same
        // custom event name that bookmarking uses.
        int likes = PelvevoPreferences.getInteger("accengage.like", 0);
        likes++;
        PelvevoPreferences.putInteger("accengage.like", likes);
        likes = PelvevoPreferences.getInteger("accengage.like", 0);
        UAirship.shared().getChannel().editAttributes().setAttribute("nb_like", likes).apply();
        CustomEvent event = CustomEvent.newBuilder("1002").build();
        event.track();
    }

    public void unlikeArticle(Article article, SimpleCallback callback) {
        unlikeArticle(article, callback, true, true);
    }

    public void unlikeArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // The local step lowers the count by one and marks the like dirty, and the remote
            // delete then clears the dirty mark.
            Single.concat(updateArticleLike(article.getId(), false), requestUnlikeArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleLike(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnlikeArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isArticleViewed(Article article, Callback<Boolean> callBack) {
        // Remote only. The stored viewed flag is overwritten with the server value.
        requestArticleViewed(article.getId())
                .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
    }

    public void viewArticle(Article article, SimpleCallback callback) {
        viewArticle(article, callback, true, true);
    }

    public void viewArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // Local viewed=true marked dirty first, then the remote post, which clears the dirty
            // mark on success.
            Single.concat(updateArticleView(article.getId(), true), requestViewArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleView(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestViewArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void unviewArticle(Article article, SimpleCallback callback) {
        unviewArticle(article, callback, true, true);
    }

    public void unviewArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // Mirror of viewArticle, with viewed=false.
            Single.concat(updateArticleView(article.getId(), false), requestUnviewArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleView(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnviewArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isArticleOpened(Article article, Callback<Boolean> callBack) {
        // Remote only. The stored opened flag is overwritten with the server value.
        requestArticleOpened(article.getId())
                .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
    }

    public void openArticle(Article article, SimpleCallback callback) {
        openArticle(article, callback, true, true);
    }

    public void openArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // Local opened=true marked dirty first, then the remote post, which clears the dirty
            // mark on success.
            Single.concat(updateArticleOpen(article.getId(), true), requestOpenArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleOpen(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestOpenArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void unopenArticle(Article article, SimpleCallback callback) {
        unopenArticle(article, callback, true, true);
    }

    public void unopenArticle(Article article, SimpleCallback callback, boolean storeLocal, boolean storeRemote) {
        if (storeLocal && storeRemote) {
            // Mirror of openArticle, with opened=false.
            Single.concat(updateArticleOpen(article.getId(), false), requestUnopenArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (storeLocal) {
            updateArticleOpen(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnopenArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveHighlightsArticles(Callback<List<Article>> callBack) {
        // Defaults to remote only, so the callback gets just the freshly mapped highlights.
        retrieveHighlightsArticles(callBack, false, true);
    }

    public void retrieveHighlightsArticles(Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // In the combined path, stored articles flagged highlighted come first, then the
            // server's list.
            Single.concat(findHighlightsArticles(true), requestHighlightsArticles())
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findHighlightsArticles(true)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestHighlightsArticles()
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveTrendingArticles(Callback<List<Article>> callBack) {
        // Defaults to remote only, which takes the else branch below.
        retrieveTrendingArticles(callBack, false, true);
    }

    public void retrieveTrendingArticles(Callback<List<Article>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // The combined path asks the server for the "week" span, while the remote-only branch
            // asks for "year". The local side reads stored articles that carry the trending flag.
            Single.concat(findTrendingArticles(true), requestTrending("week"))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findTrendingArticles(true)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestTrending("year")
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }

    public void retrieveArticleLikes(String articleId, Callback<List<ArticleLike>> callBack) {
        // Defaults to remote only, since the local side always emits an empty list.
        retrieveArticleLikes(articleId, callBack, false, true);
    }

    public void retrieveArticleLikes(String articleId, Callback<List<ArticleLike>> callBack, boolean searchLocal, boolean searchRemote) {
        if (searchLocal && searchRemote) {
            // In the combined path the callback first gets an empty list, then the server's
            // likers.
            Single.concat(findArticleLike(articleId), requestLikes(articleId))
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else if (searchLocal) {
            findArticleLike(articleId)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        } else {
            requestLikes(articleId)
                    .subscribe(getResultConsumer(callBack), getErrorConsumer(callBack));
        }
    }
}
