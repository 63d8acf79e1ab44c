/*
 * Declares the two sides of the main screen: the view receives a channel list or an error message,
 * and the presenter fetches channels and starts or stops an offline sync schedule.
 */
package com.pelvevo.mazarslive.ui.main;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

public interface MainContract {

    interface View extends BaseView {
        void load(List<Channel> items);

        void displayError(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getSubscribedChannels();

        void startOfflineTask();

        void stopOfflineTask();
    }
}
