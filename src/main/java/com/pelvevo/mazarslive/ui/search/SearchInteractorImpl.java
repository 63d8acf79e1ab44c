/*
 * Runs an article search through a new ArticleStore, and passes the store's answer or its error
 * message to the caller's listener. A null listener is allowed, and the result is then dropped.
 * The public static flag is read and reset by the search fragment, but nothing shown here sets it
 * to true.
 */
package com.pelvevo.mazarslive.ui.search;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;

import java.util.List;

public class SearchInteractorImpl implements SearchInteractor {
    //if the result is okay from network
    public static boolean RESULT_FROM_NETWORK = false;

    @Override
    public void getListArticles(String input, final OnRetrievedArticlesListener onRetrievedArticlesListener) {
        // A new store is created for each search, so one call holds no state from an earlier one.
        ArticleStore store = new ArticleStore();
        store.retrieveArticles(input, new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> articles) {
                if (onRetrievedArticlesListener != null)
                    onRetrievedArticlesListener.onSuccess(articles);
            }

            @Override
            public void onError(String error) {
                if (onRetrievedArticlesListener != null)
                    onRetrievedArticlesListener.onError(error);
            }
        });
    }
}
