/*
 * Drives the channel screen. Initialize and refresh fetch the channel, whose arrival is handed to
 * the view; the view then asks for the articles, which are handed back to it. Errors from either
 * fetch stop the refresh spinner and go to the view.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;

import java.util.List;

public class ChannelDetailPresenter
    implements ChannelDetailContract.Presenter,
        ChannelDetailInteractor.OnRetrievedArticlesListener,
        ChannelDetailInteractor.OnRetrievedChannelListener {

  private ChannelDetailContract.View mView;
  private ChannelDetailInteractor mChannelDetailInteractor;

  private int mResponseCount;
  private Channel mChannel;
  private String mChannelId;

  public ChannelDetailPresenter(ChannelDetailContract.View view) {
    mView = view;
    mChannelDetailInteractor = new ChannelDetailInteractorImpl();
  }

  @Override
  public void initialize(String channelId) {
    mChannelId = channelId;
    mResponseCount = 0;
    mChannelDetailInteractor.getChannel(channelId, this);
  }

  @Override
  public void loadArticles(Channel channel) {
    mChannelDetailInteractor.getListArticles(mChannel, this);
  }

  @Override
  public void refresh() {
    mResponseCount = 0;
    // Update the display
    mView.startRefresh();

    // Load the channel again
    mChannelDetailInteractor.getChannel(mChannelId, this);
  }

  @Override
  public void onSuccess(Channel channel, List<Article> articles) {
    // Increment the count
    ++mResponseCount;

    // Check to see if we have our callbacks back
    if (mResponseCount == 2) {
      // Only article replies raise the count, which initialize and refresh reset; the second reply
      // after a reset stops the spinner, while the first and any third do not.
      mView.stopRefresh();
    }

    mChannel = channel;

    mView.load(articles);
  }

  @Override
  public void onSuccess(Channel channel) {
    mChannel = channel;
    mView.load(channel);
  }

  @Override
  public void onError(String message) {
    // Any failure, whether of the channel or of the articles, stops the spinner before the error
    // is shown.
    mView.stopRefresh();
    mView.displayError(message);
  }
}
