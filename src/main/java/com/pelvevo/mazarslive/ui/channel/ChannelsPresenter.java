package com.pelvevo.mazarslive.ui.channel;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.ui.base.presenter.ChannelsInteractor;

import java.util.List;

/**
 * A presenter in MVP typically serves as the glue behind a single screen in an application.
 * <P>
 * It retrieves the channels through the interactor and passes them to the view.
 */
public class ChannelsPresenter implements ChannelsContract.Presenter, ChannelsInteractor.OnRetrievedChannelsListener {

    private ChannelsContract.View mView;

    private ChannelsInteractor mInteractor;

    /**
     * Create the presenter.
     *
     * @param view The expected display for this presenter, note that this is based on an interface
     *             enabling this presenter to work with different view implementations as long as
     *             they all follow the same contract.
     */
    public ChannelsPresenter(ChannelsContract.View view) {
        mView = view;
        // The interactor is created here rather than passed in, so this presenter always uses
        // ChannelsInteractorImpl.
        mInteractor = new ChannelsInteractorImpl();
    }

    @Override
    public void initialize() {
        mInteractor.getListChannel(this);
    }

    @Override
    public void onSuccess(List<Channel> items) {
        // mView is not null-checked, so the view must still be usable when the store answers.
        mView.load(items);
    }

    @Override
    public void onError(String error) {

    }

}
