package com.pelvevo.mazarsliveapp.ui.home;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

/**
 * {@link BaseInteractor} that retrieves data of articles for the {@link HomeFragment}.
 */
public interface HomeInteractor extends BaseInteractor {

    /**
     * Delivers the ordered articles of the subscribed channels, or an error, to the listener.
     */
    void getArticles(OnRetrievedArticlesListener listener);

    /**
     * Applies the current user's notification preference to push.
     */
    void setNotification();

    interface OnRetrievedArticlesListener {

        void onSuccess(List<Article> articles);

        void onError(String error);
    }
}
