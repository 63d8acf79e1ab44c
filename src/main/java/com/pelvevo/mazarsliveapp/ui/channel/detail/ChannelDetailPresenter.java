/*
 * Presents a channel's detail screen. initialize and refresh fetch the channel by id, and
 * onSuccess(Channel) stores and shows it. loadArticles then asks for its article list, which
 * onSuccess(Channel, List) shows. Refresh state is tracked by a response count that both entry
 * points reset to zero.
 */
package com.pelvevo.mazarsliveapp.ui.channel.detail;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;

import java.util.List;

public class ChannelDetailPresenter implements ChannelDetailContract.Presenter, ChannelDetailInteractor.OnRetrievedArticlesListener, ChannelDetailInteractor.OnRetrievedChannelListener {

    private Channel mChannel;
    private String mChannelId;
    private ChannelDetailContract.View mView;
    private ChannelDetailInteractor mChannelDetailInteractor;
    private int mResponseCount;

    public ChannelDetailPresenter(ChannelDetailContract.View view) {
        this.mView = view;
        this.mChannelDetailInteractor = new ChannelDetailInteractorImpl();
    }

    @Override
    public void initialize(String channelId) {
        this.mChannelId = channelId;
        this.mResponseCount = 0;
        mChannelDetailInteractor.getChannel(mChannelId, this);
    }

    @Override
    public void loadArticles(Channel channel) {
        mChannelDetailInteractor.getListArticles(mChannel, this);
    }

    @Override
    public void refresh() {
        this.mResponseCount = 0;
        mView.startRefresh();
        mChannelDetailInteractor.getChannel(mChannelId, this);
    }

    @Override
    public void onSuccess(Channel channel, List<Article> articles) {
        this.mResponseCount ++;

        // Only the second article result since the last reset stops the refresh: the first makes
        // the count 1, the second makes it 2 and stops it, and a third makes it 3 and does not.
        // Errors stop it at once.
        if (mResponseCount==2){
            mView.stopRefresh();
        }
        this.mChannel = channel;
        mView.load(articles);
    }

    @Override
    public void onSuccess(Channel channel) {
        this.mChannel = channel;
        mView.load(mChannel);
    }

    @Override
    public void onError(String message) {
        this.mView.stopRefresh();
        this.mView.displayError(message);
    }
}
