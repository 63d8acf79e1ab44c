/*
 * Defines the two sides of the channel selection screen: the view receives the channel list and
 * toggles the done button, and the presenter keeps the selection, counts it and saves it on
 * validate.
 */
package com.pelvevo.mazarsliveapp.ui.channel.selection;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class ChannelsSelectionContract {

    interface View extends BaseView {

        void load(List<Channel> channelList);
        void showValidation();
        void hideValidation();
        void finalizeValidation();
        void displayError(String message);

    }

    interface Presenter extends BasePresenter<View> {

        void initialize();
        boolean isSelected(Channel channel);
        void select(Channel channel);
        void unselect(Channel channel);
        void validate();
        void checkSelections();
    }
}
