/*
 * Presenter for an article list. It turns a bookmark toggle into a bookmark or unbookmark request
 * on an ArticleListInteractorImpl, passing itself as the callback. It then forwards the
 * interactor's success or error reply to the view. The list position travels with each request, so
 * the view can refresh just that row.
 */
package com.pelvevo.mazarslive.ui.base.presenter;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarslive.ui.base.interactor.ArticleListInteractor;
import com.pelvevo.mazarslive.ui.base.interactor.ArticleListInteractorImpl;

public class ArticleListPresenter implements ArticleListContract.Presenter, ArticleListInteractor.OnArticleBookmarkListener {

    private ArticleListContract.View mView;
    private ArticleListInteractor mInteractor;

    public ArticleListPresenter(ArticleListContract.View view) {
        this.mView = view;
        this.mInteractor = new ArticleListInteractorImpl();
    }

    @Override
    public void bookmark(Article article, int position, boolean bookmarked) {
        // True asks to bookmark and false to remove the bookmark; both pass this presenter as the
        // listener.
        if (bookmarked) {
            mInteractor.bookmark(article, position, this);
        } else {
            mInteractor.unbookmark(article, position, this);
        }
    }

    @Override
    public void onBookmarked(Article article, int position) {
        mView.update(article, position);
    }

    @Override
    public void onError(String message) {
        mView.displayError(message);
    }
}
