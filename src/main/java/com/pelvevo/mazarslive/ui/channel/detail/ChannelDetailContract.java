package com.pelvevo.mazarslive.ui.channel.detail;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

/**
 * Pairs the view and presenter interfaces for the channel detail screen.
 */
public class ChannelDetailContract {

  interface View extends BaseView {

    /**
     * Load the given articles
     *
     * @param articles - articles to display
     */
    void load(List<Article> articles);

    /** Load and display the channel */
    void load(Channel channel);

    /** Display an error if unable to load */
    void displayError(String message);

    /** Start the refresh action */
    void startRefresh();

    /** Stop the refresh action */
    void stopRefresh();
  }

  interface Presenter extends BasePresenter<View> {

    /**
     * Fetches the channel by id. The view asks for its articles once load(Channel) is called.
     */
    void initialize(String channelId);

    /**
     * Load a list of articles
     *
     * @param channel - channel to load
     */
    void loadArticles(Channel channel);

    /** Reload the channel */
    void refresh();
  }
}
