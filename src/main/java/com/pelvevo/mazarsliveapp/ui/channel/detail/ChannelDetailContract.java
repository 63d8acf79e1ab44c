/*
 * Pairs the channel detail screen with its presenter: initialize looks up a channel by id, the
 * view's load(Channel) then calls loadArticles for that channel, and refresh serves
 * pull-to-refresh.
 */
package com.pelvevo.mazarsliveapp.ui.channel.detail;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class ChannelDetailContract {

    interface View extends BaseView {

        void load(Channel channel);
        void load(List<Article> articles);
        void displayError(String errorMessage);
        void startRefresh();
        void stopRefresh();

    }

    interface Presenter extends BasePresenter<View> {

        void initialize(String channelId);
        void loadArticles(Channel channel);
        void refresh();
    }
}
