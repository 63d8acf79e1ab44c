/*
 * Holds the channel list for the selection screen and changes each channel's subscribed flag in
 * place as the view reports changes. initialize fetches the list and hands that same list to the
 * view. select and unselect flip flags and recheck whether the done view should show. validate
 * sends the whole list, mandatory channels included, to the interactor, and a successful save is
 * forwarded to the view.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import android.os.Bundle;

import com.pelvevo.mazarslive.backend.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelsSelectionPresenter implements ChannelsSelectionContract.Presenter, ChannelsSelectionInteractor.OnChannelsUpdatedListener
{
    private ChannelsSelectionContract.View mView;
    private ChannelsSelectionInteractor mInteractor;
    private List<Channel> mChannels;

    ChannelsSelectionPresenter(ChannelsSelectionContract.View view)
    {
        mView = view;
        mInteractor = new ChannelsSelectionInteractorImpl();
        // Starts empty, so checkSelections and validate find no channels if they run before the
        // fetch returns.
        mChannels = new ArrayList<>();
    }

    @Override
    public void initialize()
    {
        mInteractor.getListChannel(new ChannelsSelectionInteractor.OnRetrievedChannelsListener()
        {
            @Override
            public void onSuccess(List<Channel> channels, boolean isMandatory)
            {
                mChannels = channels;
                mView.load(mChannels);
            }

            @Override
            public void onError(String error)
            {
                mView.displayError(error);
            }
        });
    }

    @Override
    public boolean isSelected(Channel channel)
    {
        // The lookup goes through indexOf, so the channel must be in mChannels by equals; the flag
        // is read from the stored instance, not from the argument.
        int channelIndex = mChannels.indexOf(channel);
        Channel channel1 = mChannels.get(channelIndex);

        return channel1.isSubscribed();
    }

    @Override
    public void select(Channel channel)
    {
        int channelIndex = mChannels.indexOf(channel);
        Channel channel1 = mChannels.get(channelIndex);
        channel1.setSubscribed(true);
        checkSelections();
    }

    @Override
    public void unselect(Channel channel)
    {
        int channelIndex = mChannels.indexOf(channel);
        Channel channel1 = mChannels.get(channelIndex);
        channel1.setSubscribed(false);

        checkSelections();
    }

    @Override
    public void validate()
    {
        String channels = "";
        for (int i = 0; i < mChannels.size(); i++)
        {
            if (!channels.equals(""))
            {
                channels += ";";
            }

            channels += mChannels.get(i).getId();
        }

        Bundle bundle = new Bundle();
        bundle.putString("channels", channels);

        // Passes this presenter as the listener, so onUpdateSuccess is what ends the screen.
        mInteractor.updateChannels(mChannels, this);
    }

    @Override
    public void checkSelections()
    {
        int count = 0;
        for (Channel channel : mChannels)
        {
            if (channel.isSubscribed() && (!channel.isMandatory()))
            {
                count++;
            }
        }

        // The done view needs at least two subscribed optional channels: one optional channel plus
        // any number of mandatory ones gives a count of 1 and hides it, while two optional
        // channels give 2 and show it.
        if (count >= 2)
        {
            mView.showValidation();
        }
        else
        {
            mView.hideValidation();
        }
    }

    @Override
    public void onUpdateSuccess()
    {
        mView.finalizeValidation();
    }

    @Override
    public void onError(String error) {
    }
}
