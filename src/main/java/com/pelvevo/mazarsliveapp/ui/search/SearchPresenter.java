/*
 * Passes queries from the view to SearchInteractorImpl and forwards a successful result straight
 * to the view's load. initialize and onError do nothing.
 */
package com.pelvevo.mazarsliveapp.ui.search;

import com.pelvevo.mazarsliveapp.backend.model.Article;

import java.util.List;

public class SearchPresenter implements SearchContract.Presenter, SearchInteractor.OnRetrievedArticlesListener {

    private SearchContract.View mView;
    private SearchInteractor mInteractor;


    public SearchPresenter(SearchContract.View view) {
        this.mView = view;
        this.mInteractor = new SearchInteractorImpl();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void search(String input) {
        // Passes itself as the listener, so the results arrive in onSuccess.
        mInteractor.getListArticles(input, this);
    }

    @Override
    public void onSuccess(List<Article> article) {
        mView.load(article);
    }

    @Override
    public void onError(String message) {

    }
}
