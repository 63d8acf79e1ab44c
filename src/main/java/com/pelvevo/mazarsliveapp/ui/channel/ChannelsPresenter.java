package com.pelvevo.mazarsliveapp.ui.channel;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ChannelsInteractor;

import java.util.List;

/**
 * The presenter that handle all the interactions between the primary fragment and the interactor
 */
public class ChannelsPresenter implements ChannelsContract.Presenter, ChannelsInteractor.OnRetrievedChannelsListener {

    private ChannelsContract.View mView;
    private ChannelsInteractor mInteractor;

    /**
     * Constructor
     * @param view The view which implements the ChannelsContract.View
     */
    public ChannelsPresenter(ChannelsContract.View view) {
        mView = view;
        // Each presenter creates and owns its own interactor.
        mInteractor = new ChannelsInteractorImpl();
    }

    @Override
    public void initialize() {
        // Each call starts a separate fetch. Overlapping calls may each deliver onSuccess() and
        // reload the view.
        mInteractor.getListChannel(this);
    }

    @Override
    public void onSuccess(List<Channel> items) {
        // Passes the same list object, which the view sorts in place.
        mView.load(items);
    }

    @Override
    public void onError(String message) {
        // TODO la vue ?
    }
}
