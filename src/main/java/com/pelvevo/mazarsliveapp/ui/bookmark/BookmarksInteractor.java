/*
 * Asynchronous source of bookmarked articles. Each result is delivered to the listener as either a
 * success with the list or an error message.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface BookmarksInteractor extends BaseInteractor {

    void getListArticles(BookmarksInteractor.OnRetrievedArticlesListener listener);

    interface OnRetrievedArticlesListener {

        void onSuccess(List<Article> items);

        void onError(String message);
    }

}
