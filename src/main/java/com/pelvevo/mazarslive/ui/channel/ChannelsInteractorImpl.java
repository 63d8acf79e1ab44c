/*
 * Fetches the subscribed channels from a newly created ChannelStore and hands the list, or the
 * error message, to the caller's listener.
 */
package com.pelvevo.mazarslive.ui.channel;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.store.ChannelStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.ui.base.presenter.ChannelsInteractor;

import java.util.List;

/**
 * An interactor retrieving the subscribed channels from the channel store and passing them to the listener.
 */
public class ChannelsInteractorImpl implements ChannelsInteractor {


    @Override
    public void getListChannel(final OnRetrievedChannelsListener onRetrievedChannelsListener) {
        ChannelStore mChannelStore = new ChannelStore();
        // A new store is made on every call. ChannelsFragment triggers this when it is set up and
        // again on each resume, and each of those calls starts its own retrieval. A null listener
        // still lets the request run but discards its result.
        mChannelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> channels) {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onSuccess(channels);
                }
            }

            @Override
            public void onError(String error) {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onError(error);
                }
            }
        });
    }
}
