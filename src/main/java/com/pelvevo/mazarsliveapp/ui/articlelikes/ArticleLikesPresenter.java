/*
 * Links the likes view to its data source. initialize asks the interactor for the article's likes,
 * with the presenter itself as the listener, and forwards the outcome to the view's load or
 * displayError.
 */
package com.pelvevo.mazarsliveapp.ui.articlelikes;

import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;

import java.util.List;

public class ArticleLikesPresenter implements ArticleLikesContract.Presenter, ArticleLikesInteractor.OnRetrievedLikesListener {

    private ArticleLikesContract.View mView;
    private ArticleLikesInteractor mInteractor;


    public ArticleLikesPresenter(ArticleLikesContract.View pView) {
        this.mView = pView;
        // Builds its own interactor, so every presenter fetches through
        // ArticlesLikesInteractorImpl.
        this.mInteractor = new ArticlesLikesInteractorImpl();
    }

    @Override
    public void initialize(String articleId) {
        mInteractor.getListLikes(articleId, this);
    }

    @Override
    public void onSuccess(List<ArticleLike> items) {
        mView.load(items);
    }

    @Override
    public void onError(String err) {
        mView.displayError(err);
    }
}
