/*
 * Holds the channel list for the selection screens and edits it in place as the user picks
 * channels. initialize fills the list from the interactor and passes it to the view. select and
 * unselect change a channel's subscribed flag and then recount. validate sends the whole list to
 * be saved, and the result comes back through onUpdateSuccess or onError.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import android.os.Bundle;

import com.pelvevo.mazarsliveapp.backend.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelsSelectionPresenter implements ChannelsSelectionContract.Presenter, ChannelsSelectionInteractor.OnChannelsUpdatedListener {

    private ChannelsSelectionContract.View mView;
    private ChannelsSelectionInteractor mInteractor;
    private List<Channel> mChannels;

    ChannelsSelectionPresenter(ChannelsSelectionContract.View mView) {
        this.mView = mView;
        this.mInteractor = new ChannelsSelectionInteractorImpl();
        mChannels = new ArrayList<>();
    }

    @Override
    public void initialize() {
        mInteractor.getListChannel(new ChannelsSelectionInteractor.OnRetrievedChannelsListener() {
            @Override
            public void onSuccess(List<Channel> channelList, boolean isMandatory) {
                mChannels = channelList;
                mView.load(mChannels);
            }

            @Override
            public void onError(String message) {
                mView.displayError(message);
            }
        });
    }

    @Override
    public boolean isSelected(Channel channel) {
        // The channel must be in mChannels by equals; before initialize succeeds the list is
        // empty, so indexOf gives -1 and get throws.
        int index = mChannels.indexOf(channel);
        return mChannels.get(index).isSubscribed();
    }

    @Override
    public void select(Channel channel) {
        int index = mChannels.indexOf(channel);
        mChannels.get(index).setSubscribed(true);
        checkSelections();
    }

    @Override
    public void unselect(Channel channel) {
        int index = mChannels.indexOf(channel);
        mChannels.get(index).setSubscribed(false);
        checkSelections();
    }

    @Override
    public void validate() {
        Bundle bundle = new Bundle();
        String bundleIds = "";
        for (int i=0; i<mChannels.size(); i++){
            if(!bundleIds.equals("")) bundleIds += ";";
            bundleIds += mChannels.get(i).getId();
        }
        bundle.putString("channels", bundleIds);

        // Every channel is sent, including mandatory and unchanged ones, and this presenter is the
        // listener.
        mInteractor.updateChannels(mChannels, this);
    }

    @Override
    public void onUpdateSuccess() {
        mView.finalizeValidation();
    }

    @Override
    public void onError(String message) {
        mView.displayError(message);
    }

    @Override
    public void checkSelections() {
        int count = 0;
        for (Channel channel : mChannels) {
            // Mandatory channels never count. For example, 3 mandatory channels plus 1 subscribed
            // optional give a count of 1, which hides the button; a second subscribed optional
            // makes it 2 and shows the button.
            if (channel.isMandatory()) continue;
            if (channel.isSubscribed()){
                count ++;
            }
        }

        if (count>=2){
            mView.showValidation();
        }else{
            mView.hideValidation();
        }
    }
}
