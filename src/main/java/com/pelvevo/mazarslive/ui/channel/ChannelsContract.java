package com.pelvevo.mazarslive.ui.channel;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

/**
 * Specifies the contract between the view and the presenter.
 * <P>
 * This contract enables to create different implementations of the View or the Presenter and easily
 * plug them together as long as they all follow the same contract. The presenter can be used in different
 * views as long as each view implements this contract.
 */
public interface ChannelsContract {

    /**
     * ChannelsFragment implements this and sorts the received list in place.
     */
    interface View extends BaseView {

        /**
         * Load a list of channels.
         *
         * @param item A list of channels.
         */
        void load(List<Channel> item);
    }

    /**
     * initialize may be called repeatedly; ChannelsFragment calls it at setup and on every resume
     * to reload the list.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * Get the list of channels and pass them to the view.
         */
        void initialize();
    }
}
