/*
 * Drives one article's like, bookmark, view and open states between an article view and an
 * interactor. Each query or toggle is forwarded to the interactor with this presenter as the
 * callback, and the results come back through the on* methods, which push the new state to the
 * view. A finished like or unlike also fetches the like count again, so the counter follows the
 * toggle. Errors are only logged and never reach the view.
 */
package com.pelvevo.mazarsliveapp.ui.base.presenter;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleContract;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleInteractor;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleInteractorImpl;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthPresenter;

/**
 *
 * Presenter pour la gestion d'un article
 *
 */
public class ArticlePresenter implements ArticleContract.Presenter,
        ArticleInteractor.OnArticleLikesListener,
        ArticleInteractor.OnArticleLikeListener,
        ArticleInteractor.OnArticleBookmarkListener,
        ArticleInteractor.OnArticleViewListener,
        ArticleInteractor.OnArticleOpenListener {
    private ArticleContract.View mView;
    private ArticleInteractor mInteractor;

    public ArticlePresenter(ArticleContract.View view) {
        mView = view;
        // The interactor is created here rather than passed in, so each presenter owns its own
        // instance.
        mInteractor = new ArticleInteractorImpl();
    }

    @Override
    public void getLikes(Article article) {
        mInteractor.getLikes(article, this);
    }

    @Override
    public void isLiked(Article article) {
        mInteractor.isLiked(article, this);
    }

    @Override
    public void like(Article article, boolean isLiked) {
        // The flag is the wanted state: true likes and false unlikes. Bookmark, view and open
        // follow the same pattern.
        if (isLiked) {
            mInteractor.like(article, this);
        } else {
            mInteractor.unlike(article, this);
        }
    }

    @Override
    public void isBookmarked(Article article) {
        mInteractor.isBookmarked(article, this);
    }

    @Override
    public void bookmark(Article article, boolean isBookmarked) {
        if (isBookmarked) {
            mInteractor.bookmark(article, this);
        } else {
            mInteractor.unbookmark(article, this);
        }
    }

    @Override
    public void isViewed(Article article) {
        mInteractor.isViewed(article, this);
    }

    @Override
    public void view(Article article, boolean isViewed) {
        if (isViewed) {
            mInteractor.view(article, this);
        } else {
            mInteractor.unview(article, this);
        }
    }

    @Override
    public void isOpened(Article article) {
        mInteractor.isOpened(article, this);
    }

    @Override
    public void open(Article article, boolean isOpened) {
        if (isOpened) {
            mInteractor.open(article, this);
        } else {
            mInteractor.unopen(article, this);
        }
    }

    @Override
    public void event(Article article, Long eventId) {
        // No callback is passed here, so nothing comes back to the view from this call.
        mInteractor.setEventId(article, eventId);
    }

    @Override
    public void onLiked(Article article, boolean isLiked) {
        mView.updateLiked(article, isLiked);
        // Fetch the count again after the toggle. The new value arrives in onReceivedLikes.
        getLikes(article);
    }

    @Override
    public void onBookmarked(Article article, boolean isBookmarked) {
        mView.updateBookmarked(article, isBookmarked);
    }

    @Override
    public void onViewed(Article article, boolean isViewed) {
        mView.updateViewed(article, isViewed);
    }

    @Override
    public void onOpened(Article article, boolean isOpened) {
        mView.updateOpened(article, isOpened);
    }

    @Override
    public void onReceivedLikes(Article article, int likes) {
        mView.updateLikes(article, likes);
    }

    @Override
    public void onError(String error) {
        // The log tag is taken from the auth presenter class, so these errors appear under that
        // tag.
        Log.e(AuthPresenter.class.getCanonicalName(), "Error : " + error);
    }

    @Override
    public void onIsLiked(Article article, Boolean isLiked) {
        // This is the answer to isLiked. Unlike onLiked, it does not fetch the count again.
        mView.updateLiked(article, isLiked);
    }

}
