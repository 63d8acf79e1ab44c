/*
 * Fetches highlights articles through a callback. getListArticles reports either the list through
 * onSuccess or a message through onError.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface HighlightsInteractor extends BaseInteractor {

    interface OnRetrievedArticlesListener {
        void onSuccess(List<Article> listArticle);
        void onError(String string);
    }

    void getListArticles(OnRetrievedArticlesListener listener);

}
