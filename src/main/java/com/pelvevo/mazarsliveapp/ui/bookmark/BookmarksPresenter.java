/*
 * Presenter for the bookmarks screen, which acts as its own interactor listener. initialize asks
 * the interactor for the list, and the success and error callbacks forward straight to the view.
 * Each call to initialize starts a new request.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import com.pelvevo.mazarsliveapp.backend.model.Article;

import java.util.List;

public class BookmarksPresenter implements BookmarksContract.Presenter, BookmarksInteractor.OnRetrievedArticlesListener {

    private BookmarksContract.View mView;
    private BookmarksInteractor mInteractor;

    public BookmarksPresenter(BookmarksContract.View view) {
        mView = view;
        // Each presenter owns its own interactor.
        mInteractor = new BookmarksInteractorImpl();
    }

    @Override
    public void initialize() {
        mInteractor.getListArticles(this);
    }

    @Override
    public void onSuccess(List<Article> items) {
        mView.load(items);
    }

    @Override
    public void onError(String message) {
        mView.displayError(message);
    }
}
