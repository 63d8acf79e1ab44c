/*
 * Fetches the bookmarked articles from a newly created ArticleStore and passes the outcome to the
 * caller's listener: the list on success, or the error message on failure.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;

import java.util.List;

/**
 * An interactor retrieving the bookmarked articles from the article store and passing them to the listener.
 */
public class BookmarksInteractorImpl implements BookmarksInteractor {

    /**
     * Each call builds its own store, so no state is kept between calls. A null listener does not
     * stop the request from running, but both of its outcomes are then dropped.
     */
    @Override
    public void getListArticles(final OnRetrievedArticlesListener onRetrievedArticlesListener) {
        ArticleStore mArticleStore = new ArticleStore();
        mArticleStore.retrieveBookmarkedArticles(new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> articles) {
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onSuccess(articles);
                }
            }

            @Override
            public void onError(String error) {
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onError(error);
                }
            }
        });
    }
}
