/*
 * Fetches trending articles and reports either the list or an error message to the given listener.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import com.pelvevo.mazarsliveapp.backend.model.Article;

import java.util.List;

public interface TrendingInteractor {
    interface OnRetrievedArticlesListener {
        void onSuccess(List<Article> list);
        void onError(String message);
    }

    void getListArticles(OnRetrievedArticlesListener onRetrievedArticlesListener);
}
