/*
 * Presenter for a single article. Each view request is passed to an ArticleInteractorImpl with
 * this presenter as the listener: the likes count, the liked, bookmarked, viewed and opened
 * states, and their toggles. Each interactor callback goes to the matching view update method. The
 * presenter keeps no state beyond the view and the interactor, so a reply is tied to its article
 * only by the Article handed back. Errors are only logged and never shown to the view. A like
 * result also starts a fresh likes-count request, so the view gets two updates in turn.
 */
package com.pelvevo.mazarslive.ui.base.presenter;

import android.util.Log;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.contract.ArticleContract;
import com.pelvevo.mazarslive.ui.base.interactor.ArticleInteractor;
import com.pelvevo.mazarslive.ui.base.interactor.ArticleInteractorImpl;
import com.pelvevo.mazarslive.ui.onboarding.auth.AuthPresenter;

public class ArticlePresenter implements ArticleContract.Presenter,
        ArticleInteractor.OnArticleLikesListener,
        ArticleInteractor.OnArticleLikeListener,
        ArticleInteractor.OnArticleBookmarkListener,
        ArticleInteractor.OnArticleViewListener,
        ArticleInteractor.OnArticleOpenListener {

    private ArticleContract.View mView;
    private ArticleInteractor mInteractor;

    public ArticlePresenter(ArticleContract.View view) {
        this.mView = view;
        this.mInteractor = new ArticleInteractorImpl();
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
    public void like(Article article, boolean like) {
        // The flag picks the direction: true calls like and false calls unlike, both with this
        // presenter as the listener; view and open below follow the same pattern.
        if (like) {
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
    public void bookmark(Article article, boolean bookmark) {
        if (bookmark) {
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
    public void view(Article article, boolean view) {
        if (view) {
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
    public void open(Article article, boolean open) {
        if (open) {
            mInteractor.open(article, this);
        } else {
            mInteractor.unopen(article, this);
        }
    }

    @Override
    public void event(Article article, Long eventId) {
        // Only records the event id against the article. No listener is passed, so no view update
        // follows from this call.
        mInteractor.setEventId(article, eventId);
    }

    @Override
    public void onLiked(Article article, boolean like) {
        mView.updateLiked(article, like);
        // After a like or unlike, the count is fetched again so the displayed total follows the
        // new liked state.
        getLikes(article);
    }

    @Override
    public void onBookmarked(Article article, boolean bookmark) {
        mView.updateBookmarked(article, bookmark);
    }

    @Override
    public void onViewed(Article article, boolean view) {
        mView.updateViewed(article, view);
    }

    @Override
    public void onOpened(Article article, boolean open) {
        mView.updateOpened(article, open);
    }

    @Override
    public void onReceivedLikes(Article article, int likes) {
        mView.updateLikes(article, likes);
    }

    @Override
    public void onError(String error) {
        // Errors from every request type end here and are only written to the log; the view is not
        // told.
        Log.e(AuthPresenter.class.getCanonicalName(), "Error : " + error);
    }

    @Override
    public void onIsLiked(Article article, Boolean like) {
        // Answers the isLiked query with the same view update as a toggle result, but unlike
        // onLiked it does not refetch the count.
        mView.updateLiked(article, like);
    }
}
