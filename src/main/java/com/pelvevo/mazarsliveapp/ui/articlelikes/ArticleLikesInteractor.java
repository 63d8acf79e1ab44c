/*
 * Declares the data source for the likes screen: getListLikes fetches the likes of one article and
 * reports either the list or an error message through the listener.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface ArticleLikesInteractor extends BaseInteractor {

    void getListLikes(String articleId, OnRetrievedLikesListener onRetrievedLikesListener);

    interface OnRetrievedLikesListener {
        void onSuccess(List<ArticleLike> items);
        void onError(String err);
    }

}
