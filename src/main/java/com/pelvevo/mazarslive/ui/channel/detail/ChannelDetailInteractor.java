package com.pelvevo.mazarslive.ui.channel.detail;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.interactor.ArticleListInteractor;

import java.util.List;

/**
 * Data access for the channel detail screen. Bookmark operations come from ArticleListInteractor.
 */
public interface ChannelDetailInteractor extends ArticleListInteractor{

  /**
   * Gets the channel
   *
   * @param listener - callback
   */
  void getChannel(String channelId, OnRetrievedChannelListener listener);

  /**
   * Get the list of articles belonging to channel
   *
   * @param channel - channel to get articles for
   */
  void getListArticles(Channel channel, OnRetrievedArticlesListener listener);

  interface OnRetrievedChannelListener {
    void onSuccess(Channel channel);

    void onError(String message);
  }

  interface OnRetrievedArticlesListener {
    /**
     * The channel comes back with its articles so the receiver knows which channel the list
     * belongs to.
     */
    void onSuccess(Channel channel, List<Article> articles);

    void onError(String message);
  }
}
