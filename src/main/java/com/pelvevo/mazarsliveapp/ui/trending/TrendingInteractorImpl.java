/*
 * Fetches trending articles from ArticleStore and forwards the store's callback to the listener,
 * onReceive as onSuccess and onError as onError.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

import java.util.List;

public class TrendingInteractorImpl implements TrendingInteractor {
    //region custom methods

    public void getListArticles(OnRetrievedArticlesListener onRetrievedArticlesListener) {
        new ArticleStore().retrieveTrendingArticles(new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> list) {
                // A null listener turns both callbacks into no-ops; the list is passed on
                // unchanged, even when it is null or empty.
                if (onRetrievedArticlesListener != null)
                    onRetrievedArticlesListener.onSuccess(list);
            }

            @Override
            public void onError(String errorMessage) {
                if (onRetrievedArticlesListener == null) {
                    return;
                }

                onRetrievedArticlesListener.onError(errorMessage);
            }
        });
    }

    //endregion
}
