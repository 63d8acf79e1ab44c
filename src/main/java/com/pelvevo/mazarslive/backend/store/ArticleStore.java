/*
 * Keeps articles in a local Realm-backed repository in step with the web service, and hands
 * results to UI callbacks. Local queries go through ArticleSpecificationFactory on a fresh
 * ArticleRealmRepository. Network responses from ArticleCaller or ChannelCaller are mapped, merged
 * with fields already stored, and saved together with their events, attachments and contacts, then
 * usually re-read from the store. Each public method chooses a local Single, a network Single, or
 * both concatenated so the local value is emitted first, and subscribes with the consumers built
 * by getResultConsumer and getErrorConsumer. Local edits set per-field dirty flags, and the
 * matching network calls clear them once the request succeeds.
 */
package com.pelvevo.mazarslive.backend.store;

import android.os.Bundle;
import android.util.Log;

import com.ad4screen.sdk.A4S;
import com.ad4screen.sdk.service.modules.profile.DeviceInformation;
import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.backend.database.RealmConfig;
import com.pelvevo.mazarslive.backend.database.repository.ArticleRealmRepository;
import com.pelvevo.mazarslive.backend.database.repository.base.Repository;
import com.pelvevo.mazarslive.backend.database.specification.ArticleSpecificationFactory;
import com.pelvevo.mazarslive.backend.exception.NoModelFoundException;
import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Attachment;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.model.Contact;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.util.DebugTimer;
import com.pelvevo.mazarslive.backend.webservice.call.ArticleCaller;
import com.pelvevo.mazarslive.backend.webservice.call.ChannelCaller;
import com.pelvevo.mazarslive.backend.webservice.data.RArticle;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleBookmarked;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleLiked;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleLikes;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleLite;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleOpened;
import com.pelvevo.mazarslive.backend.webservice.data.RArticleViewed;
import com.pelvevo.mazarslive.backend.webservice.mapper.ArticleJsonMapper;
import com.pelvevo.mazarslive.backend.webservice.mapper.ArticleLiteJsonMapper;
import com.pelvevo.mazarslive.backend.webservice.util.Result;
import com.pelvevo.mazarslive.ui.search.SearchInteractorImpl;
import com.urbanairship.analytics.CustomEvent;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Article store keyed by String id. The addOrUpdate, update and clear writes, and the result and
 * error consumers that every public method uses, come from ObjectStore rather than from this
 * class.
 */
public class ArticleStore extends ObjectStore<Article, String> {
    @Override
    protected Repository<Article> getRepository() {
        // Builds a new repository on each call from the configuration held by RealmConfig's single
        // instance, so no repository object is kept between queries.
        RealmConfiguration realmConfiguration = RealmConfig.getInstance().getConfiguration();
        return new ArticleRealmRepository(realmConfiguration);
    }

    @Override
    public Article findById(String id) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        // The id specification is expected to match at most one row. Only the first element is
        // used.
        List<Article> results = getRepository().query(factory.getByIdSpecification(id));
        // A null or empty result gives null. findArticle turns that null into an error, and fetch
        // uses it to tell a new article from one already stored.
        return results != null && results.size() > 0 ? results.get(0) : null;
    }

    @Override
    public List<Article> findAll() {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        return getRepository().query(factory.getAllSpecification());
    }

    public int findNewArticlesCount() {
        // With no stored refresh time the count is 0. Otherwise it is the size of the list that
        // the date specification matches for that time.
        Date lastRefreshDate = PelvevoPreferences.getDate("user.refresh_time", null);
        if (lastRefreshDate == null) return 0;
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        return getRepository().query(factory.getAllByDateSpecification(lastRefreshDate)).size();
    }

    @Override
    public void addOrUpdateDeep(Article item) {
        // A null article is logged and ignored, with nothing written.
        if (item == null) {
            Log.e(ArticleStore.class.getCanonicalName(), "Can not save null article item");
            return;
        }
        // Linked records are saved through their own stores before the article, so they are
        // written first and the article is written last.
        if (item.getEvent() != null) {
            EventStore eventStore = new EventStore();
            eventStore.addOrUpdateDeep(item.getEvent());
        }
        if (item.getAttachments() != null && !item.getAttachments().isEmpty()) {
            AttachmentStore attachmentStore = new AttachmentStore();
            for (Attachment attachment : item.getAttachments()) {
                attachmentStore.addOrUpdateDeep(attachment);
            }
        }
        if (item.getContacts() != null && !item.getContacts().isEmpty()) {
            ContactStore contactStore = new ContactStore();
            for (Contact contact : item.getContacts()) {
                contactStore.addOrUpdateDeep(contact);
            }
        }
        // Channels are not saved here. Each one is replaced by whatever ChannelStore.findById
        // returns for its id, so the article refers to the stored channel rather than the copy
        // built from the response. The new list keeps the original order and length.
        if (item.getChannels() != null && !item.getChannels().isEmpty()) {
            ChannelStore channelStore = new ChannelStore();
            List<Channel> channels = new ArrayList<>();
            for (Channel channel : item.getChannels()) {
                channels.add(channelStore.findById(channel.getId()));
            }
            item.setChannels(channels);
        }
        // The main channel goes through the same swap by id. An article without one keeps the
        // null.
        Channel mainChannel = item.getMainChannel();
        if (mainChannel != null) {
            ChannelStore channelStore = new ChannelStore();
            item.setMainChannel(channelStore.findById(mainChannel.getId()));
        }
        // Written only after every linked record has been handled.
        addOrUpdate(item);
    }

    @Override
    public void addOrUpdateDeep(List<Article> items) {
        // Does the same per-article work as the single-article overload, but writes all articles
        // in a single addOrUpdate call after the loop. A null list is logged and nothing is saved.
        if (items == null) {
            Log.e(ArticleStore.class.getCanonicalName(), "Can not save null list of article items");
            return;
        }
        for (Article item : items) {
            if (item.getEvent() != null) {
                EventStore eventStore = new EventStore();
                eventStore.addOrUpdateDeep(item.getEvent());
            }
            if (item.getAttachments() != null && !item.getAttachments().isEmpty()) {
                AttachmentStore attachmentStore = new AttachmentStore();
                for (Attachment attachment : item.getAttachments()) {
                    attachmentStore.addOrUpdateDeep(attachment);
                }
            }
            if (item.getContacts() != null && !item.getContacts().isEmpty()) {
                ContactStore contactStore = new ContactStore();
                for (Contact contact : item.getContacts()) {
                    contactStore.addOrUpdateDeep(contact);
                }
            }
            // Same channel swap as in the single-article overload: each entry becomes the
            // ChannelStore lookup for its id.
            if (item.getChannels() != null && !item.getChannels().isEmpty()) {
                ChannelStore channelStore = new ChannelStore();
                List<Channel> channels = new ArrayList<>();
                for (Channel channel : item.getChannels()) {
                    channels.add(channelStore.findById(channel.getId()));
                }
                item.setChannels(channels);
            }
            if (item.getMainChannel() != null) {
                ChannelStore channelStore = new ChannelStore();
                item.setMainChannel(channelStore.findById(item.getMainChannel().getId()));
            }
        }
        // All articles are written together, after every article's linked records and channel
        // swaps are done.
        addOrUpdate(items);
    }

    @Override
    public void clear() {
        // Clears the articles, then the event, contact and attachment stores that addOrUpdateDeep
        // fills. Channels are only looked up by this class, never saved by it, and they are left
        // in place.
        super.clear();
        new EventStore().clear();
        new ContactStore().clear();
        new AttachmentStore().clear();
    }

    private List<Article> findAllByInput(String input) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        // Local search matches on the title specification only. The network search is done
        // separately in requestArticles(String).
        return getRepository().query(factory.getAllByTitleSpecification(input));
    }

    public List<Article> findAllDirty() {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        // Returns the articles matched by the dirty specification. The update methods below set
        // the bookmark, like, viewed and opened dirty flags, and the request methods clear them
        // after the server call succeeds.
        return getRepository().query(factory.getAllDirtySpecification());
    }

    private List<Article> findAllByBookmark(boolean isBookmarked) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        return getRepository().query(factory.getAllByBookmarkedSpecification(isBookmarked));
    }

    private List<Article> findAllByChannel(Channel channel) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        // The channel must be non-null, because its id is read directly.
        return getRepository().query(factory.getAllByChannelSpecification(channel.getId()));
    }

    private List<Article> findAllByChannels(List<Channel> channels) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        // Ids are collected in list order. An empty channel list gives an empty id array, and the
        // specification receives that array unchanged.
        String[] channelIds = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            channelIds[i] = channels.get(i).getId();
        }
        return getRepository().query(factory.getAllByChannelsSpecification(channelIds));
    }

    private List<Article> findAllByChannelsOrdered(List<Channel> channels) {
        ArticleSpecificationFactory factory = new ArticleSpecificationFactory();
        String[] channelIds = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            channelIds[i] = channels.get(i).getId();
        }
        // Same id collection as findAllByChannels. Only the specification differs, and it is the
        // one chosen when orderedByDate is true.
        return getRepository().query(factory.getAllByChannelsOrderedSpecification(channelIds));
    }

    /**
     * Maps and saves each response item through fetch(RArticle) and skips null items. A null
     * response gives an empty list. The elapsed time is logged at debug level.
     */
    private List<Article> fetch(List<RArticle> response) {
        DebugTimer timer = new DebugTimer();
        timer.start();
        List<Article> articles = new ArrayList<>();
        if (response != null) {
            for (RArticle articlesResponse : response) {
                Article article = fetch(articlesResponse);
                if (article != null) {
                    articles.add(article);
                }
            }
        }
        timer.stop();
        Log.d("Insign", "Time for fetching articles -> " + timer.duration() + " ms");
        return articles;
    }

    /**
     * Handles the full article form used by list and search responses. It returns the mapped
     * object just saved, not a fresh read from the store.
     */
    private Article fetch(RArticle response) {
        if (response != null) {
            ArticleJsonMapper articleJsonMapper = new ArticleJsonMapper();
            Article article = articleJsonMapper.map(response);
            // An article already stored keeps its stored body and local event id instead of the
            // mapped ones. A new article keeps whatever the mapper produced.
            Article articleInDb = findById(response.id);
            if (articleInDb != null) {
                // Update some fields with local one
                article.setBody(articleInDb.getBody());
                article.setLocalEventId(articleInDb.getLocalEventId());
            }
            // Saves the linked records, swaps the channels and writes the article, so the merged
            // values reach the store.
            addOrUpdateDeep(article);
            return article;
        }
        return null;
    }

    /**
     * Handles the lite form returned for a single article. Unlike the full fetch, it takes the
     * body from the response. It keeps the stored likes, liked, bookmarked and viewed values and
     * the local event id, so those local values are not overwritten by this response.
     */
    private void fetch(RArticleLite response) {
        if (response != null) {
            ArticleLiteJsonMapper jsonMapper = new ArticleLiteJsonMapper();
            Article article = jsonMapper.map(response);
            Article articleInDb = findById(response.id);
            if (articleInDb != null) {
                // Update some fields with local one
                article.setLikes(articleInDb.getLikes());
                article.setLiked(articleInDb.isLiked());
                article.setBookmarked(articleInDb.isBookmarked());
                article.setViewed(articleInDb.isViewed());
                // Update some fields with local one
                article.setLocalEventId(articleInDb.getLocalEventId());
            }
            addOrUpdateDeep(article);
        }
    }

    /**
     * Local reads run only when the Single is subscribed, on a new thread for each subscription,
     * and deliver on the Android main thread. The same pattern is used by every find and update
     * method below.
     */
    private Single<List<Article>> findArticles() {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                List<Article> articles = findAll();
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(final List<Channel> channels) {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                // An empty channel list passes an empty id array to the specification.
                List<Article> articles = findAllByChannels(channels);
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(final List<Channel> channels, final boolean orderedByDate) {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                // orderedByDate picks the ordered channel specification. Only
                // retrieveArticlesOrdered reaches this overload, and it always passes true.
                List<Article> articles = orderedByDate ? findAllByChannelsOrdered(channels) : findAllByChannels(channels);
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(final Channel channel) {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                // Uses the single-channel specification with the channel's id.
                List<Article> articles = findAllByChannel(channel);
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findArticles(final String input) {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                // Emits whatever the title specification matches, an empty list included. Unlike
                // findArticle, no result is treated as an error.
                List<Article> articles = findAllByInput(input);
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> findArticle(final String id) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // A missing article is reported as NoModelFoundException rather than emitted.
                // retrieveArticle relies on this to fall back to the network.
                Article article = findById(id);
                if (article != null) {
                    emitter.onSuccess(article);
                } else {
                    emitter.onError(new NoModelFoundException(Article.class, id));
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> findBookmarkedArticles(final boolean isBookmarked) {
        return Single.create(new SingleOnSubscribe<List<Article>>() {
            @Override
            public void subscribe(SingleEmitter<List<Article>> emitter) throws Exception {
                // Every caller in this class passes true.
                List<Article> articles = findAllByBookmark(isBookmarked);
                emitter.onSuccess(articles);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleBookmark(final String articleId, final boolean isBookmarked) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // The article must already be stored, because the findById result is used without
                // a null check. The dirty flag marks the bookmark as not yet confirmed by a
                // successful server call.
                Article article = findById(articleId);
                article.setBookmarked(isBookmarked);
                article.setBookmarkDirty(true);
                update(article);
                emitter.onSuccess(article);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleLikes(final String articleId, final int likes) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // Sets an absolute like count and marks the likes dirty. The liked flag is left
                // unchanged.
                Article article = findById(articleId);
                article.setLikes(likes);
                article.setLikeDirty(true);
                update(article);
                emitter.onSuccess(article);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleLike(final String articleId, final boolean isLiked) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // The article must already be stored.
                Article article = findById(articleId);
                article.setLiked(isLiked);
                // Moves the count by one per call, whatever the previous liked flag was. For
                // example, 5 likes become 6 on a like and 4 on an unlike.
                article.setLikes(article.getLikes() + (isLiked ? 1 : -1));
                article.setLikeDirty(true);
                update(article);
                emitter.onSuccess(article);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleView(final String articleId, final boolean isViewed) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // The article must already be stored. The dirty flag stays set until
                // requestViewArticle or requestUnviewArticle succeeds.
                Article article = findById(articleId);
                article.setViewed(isViewed);
                article.setViewedDirty(true);
                update(article);
                emitter.onSuccess(article);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> updateArticleOpen(final String articleId, final boolean isOpened) {
        return Single.create(new SingleOnSubscribe<Article>() {
            @Override
            public void subscribe(SingleEmitter<Article> emitter) throws Exception {
                // The article must already be stored. The dirty flag stays set until
                // requestOpenArticle or requestUnopenArticle succeeds.
                Article article = findById(articleId);
                article.setOpened(isOpened);
                article.setOpenedDirty(true);
                update(article);
                emitter.onSuccess(article);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles() {
        // Merges only non-cached responses into the store, then emits a re-read of all stored
        // articles. A cached or null result therefore still returns the current local list.
        return ArticleCaller.getInstance()
                .getArticles()
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        return Single.just(findAll());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(final List<Channel> channels) {
        // Fetches the full article list, but the emitted list is a local re-read limited to the
        // given channels.
        return ArticleCaller.getInstance()
                .getArticles()
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        return Single.just(findAllByChannels(channels));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(final List<Channel> channels, final boolean orderedByDate) {
        // Same as the channel overload above, except that orderedByDate picks the ordered query
        // for the re-read.
        return ArticleCaller.getInstance()
                .getArticles()
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        return Single.just(orderedByDate ? findAllByChannelsOrdered(channels) : findAllByChannels(channels));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(final Channel channel) {
        // Requests through ChannelCaller for this channel's id. The re-read afterwards uses the
        // channel specification, so it returns every stored article in the channel, not only those
        // in the response.
        return ChannelCaller.getInstance()
                .getChannelArticles(channel.getId())
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        return Single.just(findAllByChannel(channel));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestArticles(final String input) {
        // Unlike the other list requests, this one emits only the articles mapped from this
        // response, which are also saved. A cached or null result gives an empty list.
        return ArticleCaller.getInstance()
                .getSearch(input)
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        List<Article> articles = new ArrayList<>();
                        if (result != null && !result.isCached()) {
                            articles = fetch(result.getResponse());
                        }
                        // Set on every successful search, whether the result was cached or not.
                        SearchInteractorImpl.RESULT_FROM_NETWORK = true;
                        return Single.just(articles);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestArticle(final String id) {
        // The lookup and the date choice run when this method is called, not when the Single is
        // subscribed. The date starts at epoch 0 and is replaced by the article's last local
        // update only when a stored article has a body. An unknown article, or one stored without
        // a body, sends time 0.
        Date lastLocalUpdateDate = new Date();
        lastLocalUpdateDate.setTime(0);
        Article article = findById(id);
        if (article != null && article.getBody() != null) {
            lastLocalUpdateDate = article.getLastLocalUpdate();
        }
        return ArticleCaller.getInstance()
                .getArticle(id, lastLocalUpdateDate)
                .flatMap(new Function<Result<RArticleLite>, SingleSource<Article>>() {
                    @Override
                    public SingleSource<Article> apply(Result<RArticleLite> result) throws Exception {
                        // A fresh lite response is merged via fetch(RArticleLite), which keeps the
                        // local interaction fields.
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        // Emits the stored article as read after the merge, not the mapped
                        // response object.
                        Article article = findById(id);
                        return Single.just(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<List<Article>> requestBookmarkedArticles() {
        // Saves the returned bookmarks, then emits the locally bookmarked articles. That list can
        // include articles bookmarked only on this device.
        return ArticleCaller.getInstance()
                .getBookmarks()
                .flatMap(new Function<Result<List<RArticle>>, SingleSource<List<Article>>>() {
                    @Override
                    public SingleSource<List<Article>> apply(Result<List<RArticle>> result) throws Exception {
                        if (result != null && !result.isCached()) {
                            fetch(result.getResponse());
                        }
                        return Single.just(findAllByBookmark(true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Boolean> requestArticleBookmarked(final String id) {
        return ArticleCaller.getInstance()
                .getBookmark(id)
                .flatMap(new Function<Result<RArticleBookmarked>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Result<RArticleBookmarked> result) throws Exception {
                        // A missing result or response counts as not bookmarked.
                        return Single.just(result != null && result.getResponse() != null && result.getResponse().isBookmarked);
                    }
                })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isBookmarked) throws Exception {
                        // Overwrites the stored flag with the server value and clears its dirty
                        // mark. This runs before delivery switches to the main thread. The article
                        // must already be stored.
                        Article article = findById(id);
                        article.setBookmarked(isBookmarked);
                        article.setBookmarkDirty(false);
                        update(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestBookmarkArticle(final String id) {
        // observeOn comes before flatMap, so the store read and update run on the main thread
        // after the request succeeds. The Void result is ignored: any success marks the stored
        // article bookmarked and clean.
        return ArticleCaller.getInstance()
                .postBookmark(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setBookmarked(true);
                        article.setBookmarkDirty(false);
                        update(article);
                    }
                });
    }

    private Single<Article> requestUnbookmarkArticle(final String id) {
        // Mirror of requestBookmarkArticle. On success the stored flag becomes false and its dirty
        // mark is cleared on the main thread.
        return ArticleCaller.getInstance()
                .deleteBookmark(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setBookmarked(false);
                        article.setBookmarkDirty(false);
                        update(article);
                    }
                });
    }

    private Single<Integer> requestArticleLikes(final String id) {
        return ArticleCaller.getInstance()
                .getLikes(id)
                .flatMap(new Function<Result<RArticleLikes>, SingleSource<Integer>>() {
                    @Override
                    public SingleSource<Integer> apply(Result<RArticleLikes> result) throws Exception {
                        // A missing result or response gives 0, and the stored count is then set
                        // to 0.
                        return Single.just(result != null && result.getResponse() != null ? result.getResponse().likes : 0);
                    }
                })
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer likes) throws Exception {
                        // Replaces the local count with the server count and clears the like dirty
                        // mark. The article must already be stored.
                        Article article = findById(id);
                        article.setLikes(likes);
                        article.setLikeDirty(false);
                        update(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Boolean> requestArticleLiked(final String id) {
        return ArticleCaller.getInstance()
                .getLike(id)
                .flatMap(new Function<Result<RArticleLiked>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Result<RArticleLiked> result) throws Exception {
                        // A missing result or response counts as not liked. The stored flag is
                        // then set accordingly and the dirty mark is cleared.
                        return Single.just(result != null && result.getResponse() != null && result.getResponse().isLiked);
                    }
                })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLiked) throws Exception {
                        Article article = findById(id);
                        article.setLiked(isLiked);
                        article.setLikeDirty(false);
                        update(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestLikeArticle(final String id) {
        // Same shape as requestBookmarkArticle, but it saves through addOrUpdate rather than
        // update. Only the liked flag and its dirty mark change. The count stays as
        // updateArticleLike left it.
        return ArticleCaller.getInstance()
                .postLike(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setLiked(true);
                        article.setLikeDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    private Single<Article> requestUnlikeArticle(final String id) {
        // Mirror of requestLikeArticle, setting liked to false. The count is not touched.
        return ArticleCaller.getInstance()
                .deleteLike(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setLiked(false);
                        article.setLikeDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    private Single<Boolean> requestArticleViewed(final String id) {
        return ArticleCaller.getInstance()
                .getView(id)
                .flatMap(new Function<Result<RArticleViewed>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Result<RArticleViewed> result) throws Exception {
                        // A missing result or response counts as not viewed, and that false is
                        // written to the stored article.
                        return Single.just(result != null && result.getResponse() != null && result.getResponse().isViewed);
                    }
                })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isViewed) throws Exception {
                        Article article = findById(id);
                        article.setViewed(isViewed);
                        article.setViewedDirty(false);
                        update(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestViewArticle(final String id) {
        // After a successful request the stored article is marked viewed and clean. Like the other
        // post and delete calls, it reads and writes on the main thread.
        return ArticleCaller.getInstance()
                .postView(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setViewed(true);
                        article.setViewedDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    private Single<Article> requestUnviewArticle(final String id) {
        // Mirror of requestViewArticle, setting viewed to false.
        return ArticleCaller.getInstance()
                .deleteView(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setViewed(false);
                        article.setViewedDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    private Single<Boolean> requestArticleOpened(final String id) {
        return ArticleCaller.getInstance()
                .getOpen(id)
                .flatMap(new Function<Result<RArticleOpened>, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Result<RArticleOpened> result) throws Exception {
                        // A missing result or response counts as not opened, and that false is
                        // written to the stored article with its dirty mark cleared.
                        return Single.just(result != null && result.getResponse() != null && result.getResponse().isOpened);
                    }
                })
                .doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOpened) throws Exception {
                        Article article = findById(id);
                        article.setOpened(isOpened);
                        article.setOpenedDirty(false);
                        update(article);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Single<Article> requestOpenArticle(final String id) {
        // After a successful request the stored article is marked opened and clean, on the main
        // thread.
        return ArticleCaller.getInstance()
                .postOpen(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setOpened(true);
                        article.setOpenedDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    private Single<Article> requestUnopenArticle(final String id) {
        // Mirror of requestOpenArticle, setting opened to false.
        return ArticleCaller.getInstance()
                .deleteOpen(id)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Result<Void>, SingleSource<? extends Article>>() {
                    @Override
                    public SingleSource<? extends Article> apply(Result<Void> result) throws Exception {
                        return Single.just(findById(id));
                    }
                })
                .doOnSuccess(new Consumer<Article>() {
                    @Override
                    public void accept(Article article) throws Exception {
                        article.setOpened(false);
                        article.setOpenedDirty(false);
                        addOrUpdate(article);
                    }
                });
    }

    public void retrieveArticles(Callback<List<Article>> callback) {
        // Defaults to both sources, so the callback's consumer receives the local list and then
        // the network list.
        retrieveArticles(callback, true, true);
    }

    public void retrieveArticles(Callback<List<Article>> callback, boolean local, boolean remote) {
        // With both flags the two Singles are concatenated: the local result is emitted first,
        // then the network one. If the local read fails, concat stops before the network call. In
        // every public method of this shape, the final branch also covers both flags being false,
        // so that case still goes to the network.
        if (local && remote) {
            Single
                    .concat(findArticles(), requestArticles())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findArticles()
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticles()
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveArticles(List<Channel> channels, Callback<List<Article>> callback) {
        retrieveArticles(channels, callback, true, true);
    }

    public void retrieveArticles(List<Channel> channels, Callback<List<Article>> callback, boolean local, boolean remote) {
        // Same three-way choice as the overload without channels, limited to the given channels in
        // both the local query and the re-read after the network call.
        if (local && remote) {
            Single
                    .concat(findArticles(channels), requestArticles(channels))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findArticles(channels)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticles(channels)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveArticlesOrdered(List<Channel> channels, Callback<List<Article>> callback) {
        retrieveArticlesOrdered(channels, callback, true, true);
    }

    public void retrieveArticlesOrdered(List<Channel> channels, Callback<List<Article>> callback, boolean local, boolean remote) {
        // The ordered variant forces orderedByDate to true for both the local and the network
        // step.
        if (local && remote) {
            Single
                    .concat(findArticles(channels, true), requestArticles(channels, true))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findArticles(channels, true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticles(channels, true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveArticles(Channel channel, Callback<List<Article>> callback) {
        retrieveArticles(channel, callback, true, true);
    }

    public void retrieveArticles(Channel channel, Callback<List<Article>> callback, boolean local, boolean remote) {
        // The local step queries by the channel id. The network step calls the channel endpoint
        // and then re-reads every stored article in that channel.
        if (local && remote) {
            Single
                    .concat(findArticles(channel), requestArticles(channel))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findArticles(channel)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticles(channel)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveArticles(String input, Callback<List<Article>> callback) {
        retrieveArticles(input, callback, true, true);
    }

    public void retrieveArticles(String input, Callback<List<Article>> callback, boolean local, boolean remote) {
        // With both flags the two lists can differ: the local one comes from a title match, the
        // network one contains only the items in the response.
        if (local && remote) {
            Single
                    .concat(findArticles(input), requestArticles(input))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findArticles(input)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticles(input)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveArticle(final String id, Callback<Article> callback) {
        retrieveArticle(id, callback, true, true);
    }

    public void retrieveArticle(final String id, Callback<Article> callback, boolean local, boolean remote) {
        if (local && remote) {
            // Both Singles are built at once, so requestArticle's local lookup and date choice
            // happen here, before anything is subscribed.
            Single
                    .concat(findArticle(id), requestArticle(id))
                    .onErrorResumeNext(new Function<Throwable, Publisher<? extends Article>>() {
                        @Override
                        public Publisher<? extends Article> apply(Throwable throwable) throws Exception {
                            // A missing local article ends the concat with NoModelFoundException.
                            // The chain then resumes with a newly built requestArticle, so the
                            // article is still fetched once from the network. Any other error goes
                            // to the error consumer.
                            if (throwable instanceof NoModelFoundException) {
                                return requestArticle(id).toFlowable();
                            }
                            return Flowable.error(throwable);
                        }
                    })
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            // With only the local flag, a missing article reaches the callback as
            // NoModelFoundException, because there is no fallback.
            findArticle(id)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestArticle(id)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void retrieveBookmarkedArticles(Callback<List<Article>> callback) {
        retrieveBookmarkedArticles(callback, true, true);
    }

    public void retrieveBookmarkedArticles(Callback<List<Article>> callback, boolean local, boolean remote) {
        if (local && remote) {
            // Shows the locally bookmarked list first, then the list after the server's bookmarks
            // are merged.
            Single
                    .concat(findBookmarkedArticles(true), requestBookmarkedArticles())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            findBookmarkedArticles(true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestBookmarkedArticles()
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isArticleBookmarked(Article article, Callback<Boolean> callback) {
        // Network only. The stored flag is replaced by the server answer and its dirty mark is
        // cleared before the callback runs.
        requestArticleBookmarked(article.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void bookmarkArticle(Article article, SimpleCallback callback) {
        bookmarkArticle(article, callback, true, true);
    }

    public void bookmarkArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // With both flags, the local bookmark is written and marked dirty before the request. The
        // dirty mark is cleared only if the request succeeds.
        if (local && remote) {
            Single
                    .concat(updateArticleBookmark(article.getId(), true), requestBookmarkArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleBookmark(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
        else {
            requestBookmarkArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
        // A4S - remember the user bookmarked article
        a4sBookmark();
        // Tracked on every call, whatever the flags, and before the asynchronous store and network
        // work has finished.
        CustomEvent.newBuilder("1002").build().track();
    }

    private void a4sBookmark() {
        // Read, add one, write back, then send the new total as device information. For example, a
        // stored 4 becomes 5 and nb_bookmark is set to 5. unbookmarkArticle never lowers this
        // counter.
        int n = 1 + PelvevoPreferences.getInteger("accengage.bookmark", 0);
        PelvevoPreferences.putInteger("accengage.bookmark", n);
        DeviceInformation d = new DeviceInformation();
        d.set("nb_bookmark", n);
        A4S.get(PelvevoApplication.getContext()).updateDeviceInformation(d);
    }

    public void unbookmarkArticle(Article article, SimpleCallback callback) {
        unbookmarkArticle(article, callback, true, true);
    }

    public void unbookmarkArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // Same order as bookmarking: the local flag is cleared and marked dirty, then the request
        // confirms it. Unbookmarking sends no tracking.
        if (local && remote) {
            Single
                    .concat(updateArticleBookmark(article.getId(), false), requestUnbookmarkArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleBookmark(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnbookmarkArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void getArticleLikes(Article article, Callback<Integer> callback) {
        // Network only. The server count replaces the stored count, and a missing response writes
        // 0.
        requestArticleLikes(article.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void isArticleLiked(Article article, Callback<Boolean> callback) {
        // Network only. The server answer replaces the stored liked flag and its dirty mark is
        // cleared.
        requestArticleLiked(article.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void likeArticle(Article article, SimpleCallback callback) {
        likeArticle(article, callback, true, true);
    }

    public void likeArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // With both flags, updateArticleLike first sets liked and adds one to the count, then
        // requestLikeArticle clears the dirty mark on success. The count is not re-read from the
        // server.
        if (local && remote) {
            Single
                    .concat(updateArticleLike(article.getId(), true), requestLikeArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleLike(article.getId(), true)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestLikeArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
        // A4S - remember the user liked article
        a4sLike();
    }

    private void a4sLike() {
        // Stores the incremented counter before reading it back. For example, a stored 2 is
        // written as 3, read as 3, and sent as nb_like 3. Like a4sBookmark, it also tracks the
        // same custom event.
        PelvevoPreferences.putInteger(
                "accengage.like",
                PelvevoPreferences.getInteger("accengage.like", 0) + 1
        );
        new Bundle();
        int n = PelvevoPreferences.getInteger("accengage.like", 0);
        DeviceInformation d = new DeviceInformation();
        d.set("nb_like", n);
        A4S.get(PelvevoApplication.getContext()).updateDeviceInformation(d);
        CustomEvent.newBuilder("1002").build().track();
    }

    public void unlikeArticle(Article article, SimpleCallback callback) {
        unlikeArticle(article, callback, true, true);
    }

    public void unlikeArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // Local unlike subtracts one from the count through updateArticleLike. Unlike likeArticle,
        // no A4S counter is updated.
        if (local && remote) {
            Single
                    .concat(updateArticleLike(article.getId(), false), requestUnlikeArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleLike(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnlikeArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isArticleViewed(Article article, Callback<Boolean> callback) {
        // Network only. The server answer replaces the stored viewed flag and its dirty mark is
        // cleared.
        requestArticleViewed(article.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void viewArticle(Article article, SimpleCallback callback) {
        viewArticle(article, callback, true, true);
    }

    public void viewArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // With both flags, the viewed flag is set and marked dirty locally, then cleared of its
        // dirty mark once the request succeeds.
        if (local && remote) {
            Single
                    .concat(updateArticleView(article.getId(), true), requestViewArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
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

    public void unviewArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // Mirror of viewArticle, setting viewed to false in both steps.
        if (local && remote) {
            Single
                    .concat(updateArticleView(article.getId(), false), requestUnviewArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleView(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnviewArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }

    public void isArticleOpened(Article article, Callback<Boolean> callback) {
        // Network only. The server answer replaces the stored opened flag and its dirty mark is
        // cleared.
        requestArticleOpened(article.getId())
                .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
    }

    public void openArticle(Article article, SimpleCallback callback) {
        openArticle(article, callback, true, true);
    }

    public void openArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // With both flags, the opened flag is set and marked dirty locally, then the request
        // confirms it and clears the mark.
        if (local && remote) {
            Single
                    .concat(updateArticleOpen(article.getId(), true), requestOpenArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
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

    public void unopenArticle(Article article, SimpleCallback callback, boolean local, boolean remote) {
        // Mirror of openArticle, setting opened to false in both steps.
        if (local && remote) {
            Single
                    .concat(updateArticleOpen(article.getId(), false), requestUnopenArticle(article.getId()))
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else if (local) {
            updateArticleOpen(article.getId(), false)
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        } else {
            requestUnopenArticle(article.getId())
                    .subscribe(getResultConsumer(callback), getErrorConsumer(callback));
        }
    }
}
