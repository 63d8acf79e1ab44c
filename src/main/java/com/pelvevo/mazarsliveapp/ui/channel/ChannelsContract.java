/*
 * Pairs the channels screen with its presenter: the presenter's initialize starts a fetch, and the
 * view receives the result through load.
 */
package com.pelvevo.mazarsliveapp.ui.channel;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public interface ChannelsContract {

    interface View extends BaseView {

        void load(List<Channel> channels);

    }

    interface Presenter extends BasePresenter<View> {

        void initialize();

    }

}
