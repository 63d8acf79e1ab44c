/*
 * Loads one article and its related data for the detail screen and pushes each result into the
 * view. The presenter itself listens for the article and channel requests, which come back through
 * the overloaded onSuccess methods and one shared onError. Trending and likes requests use their
 * own anonymous listeners, which turn an error into an empty list. initialize has to run before
 * refresh, because refresh reloads the id that initialize stored.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import android.util.Log;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleInteractor;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleInteractorImpl;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailInteractor;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailInteractorImpl;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailPresenter implements
        ArticleDetailContract.Presenter,
        ArticleInteractor.OnRetrievedArticleListener,
        ChannelDetailInteractor.OnRetrievedChannelListener {

    private ArticleDetailContract.View mView;
    private String mArticleId;
    private ArticleInteractor mInteractor;
    /**
     * Counts article replies since the last initialize or refresh. onSuccess calls stopRefresh
     * only when this count reaches exactly 2, while onError calls stopRefresh on any failure.
     */
    private int mResponseCount;
    private Article mArticle;
    /** Counts likes list requests, so a reply that comes after a newer request's is dropped. */
    private int mLikesRequest;
    private ChannelDetailInteractor mChannelDetailInteractor;

    ArticleDetailPresenter(ArticleDetailContract.View view) {
        mView = view;
        mInteractor = new ArticleInteractorImpl();
        mChannelDetailInteractor = new ChannelDetailInteractorImpl();
    }

    @Override
    public void initialize(String articleId) {
        mArticleId = articleId;

        mResponseCount = 0;

        mInteractor.getArticle(articleId, this);
    }

    @Override
    public void refresh() {
        mResponseCount = 0;
        mView.startRefresh();

        mInteractor.getArticle(mArticleId, this);
    }

    @Override
    public void getChannel(String channelId) {
        mChannelDetailInteractor.getChannel(channelId, this);
    }

    @Override
    public void onSuccess(Article article) {
        mResponseCount++;
        if (mResponseCount == 2) {
            mView.stopRefresh();
        }
        mArticle = article;
        mView.load(article);
    }

    @Override
    public void onSuccess(Channel channel) {
        mView.update(channel);
    }

    @Override
    public void onError(String e) {
        mView.stopRefresh();
        mView.displayError(e);
        Log.e(ArticleDetailPresenter.class.getCanonicalName(), "Error : " + e);
    }

    @Override
    public void getTrendingArticles(Article article) {
        mInteractor.getTrendingListArticles(article.getMainChannel(), new ArticleInteractor.OnRetrievedArticlesTrendingListener() {
            @Override
            public void onSuccess(List<Article> data) {
                mView.updateTrending(data);
            }

            @Override
            public void onError(String error) {
                // On failure the view gets an empty list rather than keeping the previous trending
                // articles.
                mView.updateTrending(new ArrayList<>());
            }
        });
    }

    @Override
    public void getLikes(Article article) {
        // The counter is incremented before it is captured: two calls give requests 1 and 2, and a
        // late reply to request 1 finds mLikesRequest at 2 and is ignored.
        final int request = ++mLikesRequest;
        mInteractor.getListLikes(article.getId(), new ArticleInteractor.OnRetrievedListLikesListener() {
            @Override
            public void onSuccess(List<ArticleLike> data) {
                if (request == mLikesRequest)
                    mView.updateListLikes(data);
            }

            @Override
            public void onError(String error) {
                if (request == mLikesRequest)
                    mView.updateListLikes(new ArrayList<>());
            }
        });
    }
}
