/*
 * Links the search view to the search interactor. search hands the query to the interactor, and
 * onSuccess passes the returned list to the view's load.
 */
package com.pelvevo.mazarslive.ui.search;

import com.pelvevo.mazarslive.backend.model.Article;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter, SearchInteractor.OnRetrievedArticlesListener{
    private SearchContract.View mView;
    private SearchInteractor mInteractor;

    public SearchPresenter(SearchContract.View view) {
        this.mView = view;
        // The presenter creates its own interactor, so each presenter uses one
        // SearchInteractorImpl.
        mInteractor = new SearchInteractorImpl();
    }

    @Override
    public void search(String query) {
        mInteractor.getListArticles(query, this);
    }

    @Override
    public void onSuccess(List<Article> articlesList) {
        mView.load(articlesList);
    }

    /**
     * Errors are not passed on, so the view stays as it was when a search fails.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void initialize() {

    }
}
