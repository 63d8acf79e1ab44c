/*
 * Defines an asynchronous article search: callers pass the input text and a listener, which later
 * receives either the list of articles found or an error message.
 */
package com.pelvevo.mazarslive.ui.search;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface SearchInteractor extends BaseInteractor {
    interface OnRetrievedArticlesListener {
        void onSuccess(List<Article> list);
        void onError(String message);
    }

    void getListArticles(String input, OnRetrievedArticlesListener onRetrievedArticlesListener);
}
