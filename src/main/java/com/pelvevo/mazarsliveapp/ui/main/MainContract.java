/*
 * Declares the main screen's view and presenter pair: the presenter fetches channels and schedules
 * offline sync, and the view receives either the channel list or an error message.
 */
package com.pelvevo.mazarsliveapp.ui.main;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public interface MainContract {

    interface View extends BaseView {
        void displayError(String error);

        void load(List<Channel> listChannel);
    }

    interface Presenter extends BasePresenter<View> {
        void getSubscribedChannels();

        void startOfflineTask();

        void stopOfflineTask();
    }
}
