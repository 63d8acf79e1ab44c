/*
 * Declares the asynchronous channel operations the presenter uses, each reporting through a
 * listener. Lists come back with an isMandatory flag, and updateChannels reports either one
 * overall success or errors.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface ChannelsSelectionInteractor extends BaseInteractor
{
    interface OnRetrievedChannelsListener
    {
        void onSuccess(List<Channel> channels, boolean isMandatory);
        void onError(String error);
    }

    interface OnChannelsUpdatedListener
    {
        void onUpdateSuccess();
        void onError(String error);
    }

    void getListChannel(OnRetrievedChannelsListener listener);

    void getListChannel(boolean isMandatory, OnRetrievedChannelsListener listener);

    void getSelectedChannels(OnRetrievedChannelsListener listener);

    void updateChannels(List<Channel> channels, OnChannelsUpdatedListener listener);
}
