package com.pelvevo.mazarslive.ui.bookmark;

import com.pelvevo.mazarslive.backend.model.Article;

import java.util.List;

/**
 * A presenter in MVP typically serves as the glue behind a single screen in an application.
 * <P>
 * It retrieves the bookmarked articles through the interactor and passes them, or the error,
 * to the view.
 */
public class BookmarksPresenter implements BookmarksContract.Presenter, BookmarksInteractor.OnRetrievedArticlesListener {

    private BookmarksContract.View mView;

    private BookmarksInteractor mInteractor;

    /**
     * Create the presenter.
     *
     * @param view The expected display for this presenter, note that this is based on an interface
     *             enabling this presenter to work with different view implementations as long as
     *             they all follow the same contract.
     */
    public BookmarksPresenter(BookmarksContract.View view) {
        mView = view;
        // The interactor is created here rather than passed in, so this presenter always reads
        // bookmarks through BookmarksInteractorImpl.
        mInteractor = new BookmarksInteractorImpl();
    }

    @Override
    public void initialize() {
        // Passes itself as the listener; the result comes back through onSuccess or onError.
        mInteractor.getListArticles(this);
    }

    @Override
    public void onSuccess(List<Article> items) {
        // mView is not null-checked, so the view must still be usable when the store answers.
        mView.load(items);
    }

    @Override
    public void onError(String error) {
        mView.displayError(error);
    }

}
