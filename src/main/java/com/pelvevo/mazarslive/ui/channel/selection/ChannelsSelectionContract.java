/*
 * Pairs the view and presenter roles of the channel selection screen: ChannelsSelectionActivity
 * and ChannelsSelectionFragment implement View, ChannelsSelectionPresenter implements Presenter,
 * and both interfaces are visible only within this package.
 */
package com.pelvevo.mazarslive.ui.channel.selection;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

public class ChannelsSelectionContract
{
    interface View extends BaseView
    {
        void load(List<Channel> channels);

        void showValidation();

        void hideValidation();

        void finalizeValidation();

        void displayError(String error);
    }

    interface Presenter extends BasePresenter<View>
    {
        void initialize();

        boolean isSelected(Channel channel);

        void select(Channel channel);

        void unselect(Channel channel);

        void validate();

        void checkSelections();
    }

}
