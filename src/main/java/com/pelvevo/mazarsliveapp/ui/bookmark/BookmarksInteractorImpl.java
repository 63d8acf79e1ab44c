/*
 * Loads bookmarked articles from ArticleStore and passes the store's callback on to the interactor
 * listener unchanged.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

import java.util.List;

public class BookmarksInteractorImpl implements BookmarksInteractor {

    @Override
    public void getListArticles(BookmarksInteractor.OnRetrievedArticlesListener onRetrievedArticlesListener) {
        // A new store is created for each request.
        ArticleStore articleStore = new ArticleStore();
        articleStore.retrieveBookmarkedArticles(new ObjectStore.Callback<List<Article>>() {

            @Override
            public void onReceive(List<Article> items) {
                // A null listener means the result is dropped. Items are passed as received, which
                // may include null, and the fragment's load handles null.
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onSuccess(items);
                }
            }

            @Override
            public void onError(String message) {
                if (onRetrievedArticlesListener != null) {
                    onRetrievedArticlesListener.onError(message);
                }
            }
        });
    }
}
