/*
 * Contract for fetching the channel list: getListChannel takes a listener, which receives either
 * the list of channels or an error message.
 */
package com.pelvevo.mazarslive.ui.base.presenter;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

import java.util.List;

public interface ChannelsInteractor extends BaseInteractor {
    void getListChannel(OnRetrievedChannelsListener listener);

    interface OnRetrievedChannelsListener {
        void onSuccess(List<Channel> channels);
        void onError(String error);
    }
}
