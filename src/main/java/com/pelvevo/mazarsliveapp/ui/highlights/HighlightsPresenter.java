/*
 * Connects the highlights view to HighlightsInteractorImpl. initialize requests articles with the
 * presenter itself as listener, and each success or error is passed straight to the view's load or
 * displayError without changes.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import com.pelvevo.mazarsliveapp.backend.model.Article;

import java.util.List;

public class HighlightsPresenter implements HighlightsContract.Presenter, HighlightsInteractor.OnRetrievedArticlesListener {

    private HighlightsContract.View mView;
    private HighlightsInteractor mInteractor;

    public HighlightsPresenter(HighlightsContract.View view){
        mView = view;
        mInteractor = new HighlightsInteractorImpl();
    }

    @Override
    public void initialize() {
        mInteractor.getListArticles(this);
    }

    @Override
    public void onSuccess(List<Article> listArticle) {
        mView.load(listArticle);

    }

    @Override
    public void onError(String string) {
        mView.displayError(string);
    }

}
