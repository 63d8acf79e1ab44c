/*
 * Asynchronous source of home articles: results arrive through OnRetrievedArticlesListener as a
 * list or an error message. It also offers a call that applies the user's notification setting.
 */
package com.pelvevo.mazarslive.ui.home;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

import java.util.List;

/**
 * Interactor for home.
 */
public interface HomeInteractor extends BaseInteractor {

    interface OnRetrievedArticlesListener {
        void onSuccess(final List<Article> articles);

        void onError(final String message);
    }

    void getArticles(final OnRetrievedArticlesListener listener);

    void setNotification();
}
