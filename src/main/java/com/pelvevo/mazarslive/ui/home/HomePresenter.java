/*
 * Drives the home screen: it asks HomeInteractor for articles, passes each successful response to
 * the view, and manages the view's refresh indicator by counting responses since the last
 * initialize or refresh call. Only initialize also sets up notifications.
 */
package com.pelvevo.mazarslive.ui.home;

import com.pelvevo.mazarslive.backend.model.Article;

import java.util.List;

/**
 * Implement the logical part of the {@link HomeFragment}
 */
public class HomePresenter implements HomeContract.Presenter, HomeInteractor.OnRetrievedArticlesListener {

    private HomeContract.View mView;
    private HomeInteractor mInteractor;
    private int mResponseCount;

    HomePresenter(HomeContract.View view) {
        mView = view;
        mInteractor = new HomeInteractorImpl();
    }

    @Override
    public void initialize() {
        // Reset by both initialize and refresh so the count covers the current load only.
        mResponseCount = 0;
        mInteractor.getArticles(this);
        mInteractor.setNotification();
    }

    @Override
    public void refresh() {
        mResponseCount = 0;
        mView.startRefresh();
        mInteractor.getArticles(this);
    }

    @Override
    public void onSuccess(List<Article> articles) {
        // Every response is loaded; only the second since the reset stops the indicator, so a
        // third or later does not call stopRefresh again, and a load with a single response leaves
        // it running.
        mResponseCount++;
        // Stop the refresh animation once the second response has arrived
        if (mResponseCount == 2) {
            mView.stopRefresh();
        }
        mView.load(articles);
    }

    @Override
    public void onError(String msg) {
        // Any error ends the refresh indicator at once, whatever the response count.
        mView.stopRefresh();
        mView.displayError(msg);
    }

}
