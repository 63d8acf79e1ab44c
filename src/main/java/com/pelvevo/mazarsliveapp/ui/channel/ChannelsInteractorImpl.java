/*
 * Fetches the subscribed channels from a fresh ChannelStore on each call and relays the store's
 * callback to the given listener: success goes to onSuccess with the list, failure to onError with
 * the message.
 */
package com.pelvevo.mazarsliveapp.ui.channel;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ChannelsInteractor;

import java.util.List;

/**
 * The interactor that handle all the Retriever implementation
 */
public class ChannelsInteractorImpl implements ChannelsInteractor {

    /**
     * Constructor
     */
    public ChannelsInteractorImpl() {
        // do nothing
    }

    @Override
    public void getListChannel(final OnRetrievedChannelsListener onRetrievedChannelsListener) {
        // A new store per call, so this class keeps no state between fetches.
        ChannelStore channelsStore = new ChannelStore();
        channelsStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> items) {
                // A null listener is allowed; the result is then dropped on both the success and
                // the error path.
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onSuccess(items);
                }
            }

            @Override
            public void onError(String message) {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onError(message);
                }
            }
        });
    }

}
