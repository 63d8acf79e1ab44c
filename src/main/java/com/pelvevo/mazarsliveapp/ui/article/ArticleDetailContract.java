/*
 * Pairs the presenter and view roles of the article detail screen. The view calls initialize with
 * an article id, then refresh or the channel, trending and likes lookups. The presenter answers
 * through the view methods: startRefresh and stopRefresh bracket a reload, load, update,
 * updateTrending and updateListLikes deliver data, and displayError reports failures.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public interface ArticleDetailContract {

    interface Presenter extends BasePresenter<View> {
        void initialize(String articleId);

        void refresh();

        void getChannel(String channelId);

        void getTrendingArticles(Article article);

        void getLikes(Article article);
    }

    interface View extends BaseView {
        void startRefresh();

        void stopRefresh();

        void displayError(String error);

        void load(Article article);

        void update(Channel channel);

        void updateTrending(List<Article> data);

        void updateListLikes(List<ArticleLike> data);
    }

}
