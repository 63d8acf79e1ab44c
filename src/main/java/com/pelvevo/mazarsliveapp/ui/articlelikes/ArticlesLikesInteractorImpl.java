/*
 * Fetches an article's likes through a new ArticleStore on each call and relays the store's result
 * or error to the listener. A null listener is allowed, and the outcome is then dropped.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

import java.util.List;

public class ArticlesLikesInteractorImpl implements ArticleLikesInteractor {

    @Override
    public void getListLikes(String articleId, OnRetrievedLikesListener onRetrievedLikesListener) {
        // The article id is passed to the store unchanged, null included.
        new ArticleStore().retrieveArticleLikes(articleId, new ObjectStore.Callback<List<ArticleLike>>() {
            @Override
            public void onReceive(List<ArticleLike> likedArticles) {
                if (onRetrievedLikesListener != null) {
                    onRetrievedLikesListener.onSuccess(likedArticles);
                }
            }

            @Override
            public void onError(String error) {
                if(onRetrievedLikesListener != null) {
                    onRetrievedLikesListener.onError(error);
                }
            }
        });
    }

}
