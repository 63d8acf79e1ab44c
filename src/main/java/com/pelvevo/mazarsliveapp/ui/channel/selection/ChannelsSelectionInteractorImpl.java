/*
 * Carries channel requests from the selection presenter to ChannelStore and relays each store
 * callback to the listener, skipping it when the listener is null. Reads return the full list, the
 * subscribed list, or the list filtered by the mandatory flag. updateChannels sends one subscribe
 * or unsubscribe request per channel, all sharing one counting callback. It then sets the push
 * tags from the subscribed channels without waiting for those requests.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.urbanairship.UAirship;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelsSelectionInteractorImpl implements ChannelsSelectionInteractor {

    @Override
    public void getListChannel(boolean isMandatory, OnRetrievedChannelsListener onRetrievedChannelsListener) {
        ChannelStore channelStore = new ChannelStore();
        // The flag is passed to the store and also echoed back to the listener, so the listener
        // can tell which list arrived.
        channelStore.retrieveMandatoryChannels(isMandatory, new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> items) {

                if(onRetrievedChannelsListener!=null){
                    onRetrievedChannelsListener.onSuccess(items, isMandatory);
                }
            }

            @Override
            public void onError(String message) {

                if(onRetrievedChannelsListener!=null){
                    onRetrievedChannelsListener.onError(message);
                }

            }
        }, true, false);
    }

    @Override
    public void getListChannel(OnRetrievedChannelsListener onRetrievedChannelsListener) {
        ChannelStore channelStore = new ChannelStore();
        channelStore.retrieveChannels( new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> items) {

                if(onRetrievedChannelsListener!=null){
                    // false is fixed here, and the channels' own isMandatory values decide how the
                    // screens place them.
                    onRetrievedChannelsListener.onSuccess(items, false);
                }
            }

            @Override
            public void onError(String message) {

                if(onRetrievedChannelsListener!=null){
                    onRetrievedChannelsListener.onError(message);
                }

            }
        }, true, false);
    }

    @Override
    public void getSelectedChannels(OnRetrievedChannelsListener onRetrievedChannelsListener) {
        ChannelStore channelStore = new ChannelStore();
        channelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> items) {

                if(onRetrievedChannelsListener!=null){
                    // Reports false like getListChannel(), since no mandatory filter was applied.
                    onRetrievedChannelsListener.onSuccess(items,false);
                }
            }

            @Override
            public void onError(String message) {

                if(onRetrievedChannelsListener!=null){
                    onRetrievedChannelsListener.onError(message);
                }

            }
        });
    }


    @Override
    public void updateChannels(List<Channel> channels, OnChannelsUpdatedListener onChannelsUpdatedListener){

        // One callback, with its own count, is shared by every per-channel request of this call.
        // ChannelStore reports two successes per channel (local, then server), so with 5 channels
        // onUpdateSuccess fires on the 10th.
        // Errors are not counted, so with one failure only onError is reported. An empty list
        // sends nothing, so neither is called.
        final int countToUpdate = channels.size() * 2;
        ObjectStore.SimpleCallback callback = new ObjectStore.SimpleCallback() {
            // Counts successes for this call only; each updateChannels call creates a new callback
            // that starts at zero.
            private int updatedCount;

            @Override
            public void onSuccess() {
                updatedCount++;

                // Because the check is >=, every success after the count is reached reports
                // onUpdateSuccess again: with 5 channels, the 10th success and any 11th both do.
                if(updatedCount>=countToUpdate){
                    if (onChannelsUpdatedListener!=null){
                        onChannelsUpdatedListener.onUpdateSuccess();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if(onChannelsUpdatedListener!=null){
                    onChannelsUpdatedListener.onError(message);
                }
            }
        };

        for (Channel channel : channels) {
            // The channel's current isSubscribed flag decides the request, so every channel in the
            // list is sent, whether or not it changed.
            if (channel.isSubscribed()){
                ChannelStore channelStore = new ChannelStore();
                channelStore.subscribeChannel(channel, callback);
            }else{
                ChannelStore channelStore = new ChannelStore();
                channelStore.unsubscribeChannel(channel, callback);
            }
        }
        // Runs right after the requests are started, so the tags reflect the flags sent, whatever
        // the requests later report.
        setUAirshipTags(channels);

    }

    private void setUAirshipTags(List<Channel> channels){
        // A set, so two subscribed channels sharing an abbreviation give one tag; unsubscribed
        // channels add none.
        Set<String> mTags = new HashSet<>();
        for (Channel channel : channels) {
            if(channel.isSubscribed()) mTags.add(channel.getAbbreviation());
        }

        // The whole set is passed in one call, and it is empty when no channel is subscribed.
        UAirship.shared().getChannel().setTags(mTags);
    }
}
