/*
 * Routes bookmark toggles from an article list view to an interactor and sends the outcome back to
 * the view. The presenter creates its own interactor and passes itself as the callback, so a
 * success lands in onBookmarked, which refreshes the row at the given position, and a failure
 * lands in onError, which the view displays.
 */
package com.pelvevo.mazarsliveapp.ui.base.presenter;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.ui.base.contract.ArticleListContract;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleListInteractor;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleListInteractorImpl;

/**
 *
 * Presenter pour la gestion d'un la liste article
 *
 */
public class ArticleListPresenter implements ArticleListContract.Presenter, ArticleListInteractor.OnArticleBookmarkListener {
    private ArticleListContract.View mView;
    private ArticleListInteractor mInteractor;

    public ArticleListPresenter(ArticleListContract.View view) {
        mView = view;
        mInteractor = new ArticleListInteractorImpl();
    }

    @Override
    public void bookmark(Article article, int position, boolean isBookmarked) {
        // The flag is the wanted state: true adds the bookmark, false removes it, and the position
        // is passed along so the callback can name the row.
        if (isBookmarked) {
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
    public void onError(String error) {
        mView.displayError(error);
    }
}
