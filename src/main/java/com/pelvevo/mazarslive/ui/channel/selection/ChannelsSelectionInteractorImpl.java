/*
 * Implements the channel operations on top of ChannelStore, building a new store for each request
 * and forwarding each store callback to the caller's listener when that listener is non-null.
 * Saving a selection fires one subscribe or unsubscribe request per channel and counts successes
 * in two instance fields, so overlapping updateChannels calls on the same instance share that
 * count. After starting the requests, it sets the Airship channel tags to the abbreviations of the
 * subscribed channels.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.store.ChannelStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelsSelectionInteractorImpl implements ChannelsSelectionInteractor
{
    private int mChannelCountToUpdate;
    private int mUpdatedChannelCount;

    @Override
    public void getListChannel(boolean isMandatory, final OnRetrievedChannelsListener onRetrievedChannelsListener)
    {

        ChannelStore channelStore = new ChannelStore();
        // isMandatory goes both to the store and back in onSuccess, so the listener can tell which
        // list arrived; the two trailing flags are fixed.
        channelStore.retrieveMandatoryChannels(isMandatory, new ObjectStore.Callback<List<Channel>>()
        {
            @Override
            public void onReceive(List<Channel> data)
            {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onSuccess(data, isMandatory);
                }
            }

            @Override
            public void onError(String error)
            {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onError(error);
                }
            }
        }, true, false);
    }

    @Override
    public void getListChannel(final OnRetrievedChannelsListener onRetrievedChannelsListener)
    {
        ChannelStore channelStore = new ChannelStore();
        channelStore.retrieveChannels(new ObjectStore.Callback<List<Channel>>()
        {
            @Override
            public void onReceive(List<Channel> channels)
            {
                if (onRetrievedChannelsListener != null) {
                    // The full list is always reported with isMandatory false.
                    onRetrievedChannelsListener.onSuccess(channels, false);
                }
            }

            @Override
            public void onError(String error)
            {
                if (onRetrievedChannelsListener != null) {
                    onRetrievedChannelsListener.onError(error);
                }
            }
        }, true, false);
    }

    @Override
    public void getSelectedChannels(final OnRetrievedChannelsListener onRetrievedChannelsListener)
    {
        ChannelStore channelStore = new ChannelStore();
        // The store's first argument is fixed to true, and onSuccess again reports isMandatory
        // false.
        channelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>()
        {
            @Override
            public void onReceive(List<Channel> channels)
            {
                if (onRetrievedChannelsListener != null)
                {
                    onRetrievedChannelsListener.onSuccess(channels, false);
                }
            }

            @Override
            public void onError(String error)
            {
                if (onRetrievedChannelsListener != null)
                {
                    onRetrievedChannelsListener.onError(error);
                }
            }
        });
    }

    @Override
    public void updateChannels(List<Channel> channels, final OnChannelsUpdatedListener onChannelsUpdatedListener)
    {
        // One callback object is shared by every per-channel request, so the counters decide when
        // the whole batch is done.
        ObjectStore.SimpleCallback mSimpleCallback = new ObjectStore.SimpleCallback()
        {
            @Override
            public void onSuccess()
            {
                mUpdatedChannelCount++;
                // Fires once the count reaches the list size: with three channels, the third
                // success calls onUpdateSuccess. A failed request does not raise the count, and
                // each failure reaches the listener's onError on its own.
                if (mUpdatedChannelCount >= mChannelCountToUpdate)
                {
                    if (onChannelsUpdatedListener != null)
                    {
                        onChannelsUpdatedListener.onUpdateSuccess();
                    }
                }
            }

            @Override
            public void onError(String error)
            {
                if (onChannelsUpdatedListener != null)
                {
                    onChannelsUpdatedListener.onError(error);
                }
            }
        };

        // The counters are reset on each call before any request starts; an empty list starts no
        // request, so no success is ever reported.
        mChannelCountToUpdate = channels.size();
        mUpdatedChannelCount = 0;
        for (Channel channel : channels)
        {
            // Each channel's subscribed flag, set earlier by the presenter, chooses between
            // subscribe and unsubscribe.
            if (channel.isSubscribed())
            {
                ChannelStore channelStore = new ChannelStore();
                channelStore.subscribeChannel(channel, mSimpleCallback);
            }
            else
            {
                ChannelStore channelStore = new ChannelStore();
                channelStore.unsubscribeChannel(channel, mSimpleCallback);
            }
        }

        // Tags are set right after the requests start, without waiting for their results.
        setUrbanAirshipTags(channels);
    }

    private void setUrbanAirshipTags(List<Channel> channels)
    {
        Set<String> tags = new HashSet<>();

        for (Channel channel : channels)
        {
            if (channel.isSubscribed())
            {
                // Only subscribed channels contribute, and duplicate abbreviations collapse in the
                // set.
                tags.add(channel.getAbbreviation());
            }
        }

        UAirship.shared().getChannel().setTags(tags);
    }
}
