/*
 * Source of bookmarked articles: getListArticles reports either a list through onSuccess or an
 * error message through onError.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface BookmarksInteractor extends BaseInteractor {

    interface OnRetrievedArticlesListener {
        void onSuccess(List<Article> items);
        void onError(String error);
    }

    void getListArticles(OnRetrievedArticlesListener listener);

}
