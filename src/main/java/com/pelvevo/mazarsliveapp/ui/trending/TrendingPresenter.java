/*
 * Sits between the trending view and its interactor. initialize asks for the article list with the
 * presenter itself as callback, and the result or error message goes straight to the view.
 */
package com.pelvevo.mazarsliveapp.ui.trending;

import com.pelvevo.mazarsliveapp.backend.model.Article;

import java.util.List;

public class TrendingPresenter implements TrendingContract.Presenter, TrendingInteractor.OnRetrievedArticlesListener {

    private TrendingContract.View mView;
    private TrendingInteractor mInteractor;

    public TrendingPresenter(TrendingContract.View view) {
        mView = view;
        // Created here rather than passed in, so the presenter always uses TrendingInteractorImpl.
        mInteractor = new TrendingInteractorImpl();
    }

    @Override
    public void initialize() {
        mInteractor.getListArticles(this);
    }

    @Override
    public void onSuccess(List<Article> list) {
        // Passed on as received; the fragment hides the list when it is null or empty.
        mView.load(list);
    }

    @Override
    public void onError(String message) {
        mView.displayError(message);
    }
}
