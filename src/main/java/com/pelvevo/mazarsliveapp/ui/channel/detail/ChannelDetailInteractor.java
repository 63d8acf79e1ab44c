package com.pelvevo.mazarsliveapp.ui.channel.detail;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.interactor.ArticleListInteractor;

import java.util.List;

/**
 * The interactor that handle all the Retriever implementation
 */
public interface ChannelDetailInteractor extends ArticleListInteractor {

    /**
     * Returns the channel together with its articles, so the caller knows which channel the list
     * belongs to.
     */
    interface OnRetrievedArticlesListener {
        void onSuccess(Channel channel, List<Article> articles);
        void onError(String errorMessage);
    }

    /**
     * Resolves an id into a full Channel, needed when only the id is known.
     */
    interface OnRetrievedChannelListener {
        void onSuccess(Channel channel);
        void onError(String errorMessage);
    }

    /**
     * Get articles list of the given channel
     *
     * @param channel Channel to read the articles
     * @param onRetrievedArticlesListener Callback
     */
    void getListArticles(Channel channel, OnRetrievedArticlesListener onRetrievedArticlesListener);

    /**
     * Get channel by id
     *
     * @param channelId the channel id
     * @param onRetrievedChannelListener Callback
     */
    void getChannel(String channelId, OnRetrievedChannelListener onRetrievedChannelListener);

}
