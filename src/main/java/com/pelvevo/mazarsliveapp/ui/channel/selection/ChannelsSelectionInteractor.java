/*
 * Declares the channel data calls the selection presenter uses and the callbacks they answer
 * through.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface ChannelsSelectionInteractor extends BaseInteractor {

    void getListChannel(boolean isMandatory, OnRetrievedChannelsListener onRetrievedChannelsListener);
    void getListChannel(OnRetrievedChannelsListener onRetrievedChannelsListener);
    void getSelectedChannels(OnRetrievedChannelsListener onRetrievedChannelsListener);
    void updateChannels(List<Channel> channels, OnChannelsUpdatedListener update);

    interface OnRetrievedChannelsListener{
        /**
         * isMandatory echoes the flag given to getListChannel(boolean); the other calls in
         * ChannelsSelectionInteractorImpl always pass false.
         */
        void onSuccess(List<Channel> channelList, boolean isMandatory);
        void onError(String message);
    }

    interface OnChannelsUpdatedListener {
        /**
         * Called once the update request count is reached; see updateChannels.
         */
        void onUpdateSuccess();
        void onError(String message);
    }
}
