/*
 * Declares a channel list fetch that reports through a listener: onSuccess with the channels, or
 * onError with a message.
 */
package com.pelvevo.mazarsliveapp.ui.base.presenter;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface ChannelsInteractor extends BaseInteractor {

    interface OnRetrievedChannelsListener {
        void onSuccess(List<Channel> listChannels);

        void onError(String error);
    }

    void getListChannel(OnRetrievedChannelsListener listener);
}
