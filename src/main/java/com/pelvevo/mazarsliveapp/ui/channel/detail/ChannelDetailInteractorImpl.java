/*
 * Bridges the channel detail screen to the backend stores: each request builds a fresh
 * ChannelStore or ArticleStore, and each store callback is forwarded to the caller's listener,
 * skipped when that listener is null. Bookmark changes never report the store's own answer.
 * isBookmarked, bookmark and unbookmark all end in getArticle, which reads the article again by id
 * and hands it to onBookmarked with the caller's list position. No state is kept between calls, so
 * separate requests do not share anything here.
 */
package com.pelvevo.mazarsliveapp.ui.channel.detail;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleListInteractor;

import java.util.List;

public class ChannelDetailInteractorImpl implements ChannelDetailInteractor {

    @Override
    public void getChannel(String id, OnRetrievedChannelListener onRetrievedChannelListener) {

        ChannelStore channelStore = new ChannelStore();
        channelStore.retrieveChannel(id, new ObjectStore.Callback<Channel>() {
            @Override
            public void onReceive(Channel item) {
                if(onRetrievedChannelListener!=null){
                    onRetrievedChannelListener.onSuccess(item);
                }
            }

            @Override
            public void onError(String message) {
                if(onRetrievedChannelListener!=null){
                    onRetrievedChannelListener.onError(message);
                }

            }
        }, true, false);

    }

    @Override
    public void getListArticles(Channel channel, OnRetrievedArticlesListener onRetrievedArticlesListener) {
        ArticleStore articleStore = new ArticleStore();
        articleStore.retrieveArticles(channel, new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> items) {
                if(onRetrievedArticlesListener!=null){
                    // The channel passed in, not one from the store, is returned with the list, so
                    // the listener knows which channel the articles belong to.
                    onRetrievedArticlesListener.onSuccess(channel, items);
                }
            }

            @Override
            public void onError(String message) {
                if(onRetrievedArticlesListener!=null){
                    onRetrievedArticlesListener.onError(message);
                }
            }
        });
    }

    @Override
    public void isBookmarked(Article article, int position, ArticleListInteractor.OnArticleBookmarkListener listener) {
        ArticleStore articleStore = new ArticleStore();
        // Success of this check does not call onBookmarked directly; that happens only after the
        // follow-up read in getArticle succeeds.
        articleStore.isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean item) {
                // The store has saved the received state, so the article is read again, as after
                // a change.
                if(listener!=null){
                    // The Boolean itself is not passed on, so the state reaches the listener only
                    // through the re-read Article.
                    getArticle(article.getId(), position, listener);
                }
            }

            @Override
            public void onError(String message) {
                if(listener!=null){
                    listener.onError(message);
                }
            }
        });
    }

    @Override
    public void bookmark(Article article, int position, ArticleListInteractor.OnArticleBookmarkListener listener) {
        ArticleStore articleStore = new ArticleStore();
        articleStore.bookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                // There is no null check here because getArticle checks the listener itself, so
                // with a null listener the re-read still runs but nothing is reported.
                getArticle(article.getId(), position, listener);
            }

            @Override
            public void onError(String message) {
                if(listener!=null){
                    listener.onError(message);
                }
            }
        });
    }

    @Override
    public void unbookmark(Article article, int position, ArticleListInteractor.OnArticleBookmarkListener listener) {
        ArticleStore articleStore = new ArticleStore();
        articleStore.unbookmarkArticle(article, new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                // As in bookmark, the listener receives the Article returned by retrieveArticle,
                // not the object it passed in.
                getArticle(article.getId(), position, listener);
            }

            @Override
            public void onError(String message) {
                if(listener!=null){
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * Shared by isBookmarked, bookmark and unbookmark. Position is passed through untouched so the
     * listener can match the result to the item it came from.
     */
    private void getArticle(String articleId, int position, ArticleListInteractor.OnArticleBookmarkListener listener){
        ArticleStore articleStore = new ArticleStore();
        // An error here reaches the same onError as a failure of the bookmark call itself, so the
        // listener cannot tell which step failed.
        articleStore.retrieveArticle(articleId, new ObjectStore.Callback<Article>() {
            @Override
            public void onReceive(Article item) {
                if(listener!=null){
                    listener.onBookmarked(item, position);
                }
            }

            @Override
            public void onError(String message) {
                if(listener!=null){
                    listener.onError(message);
                }
            }
        });
    }
}
