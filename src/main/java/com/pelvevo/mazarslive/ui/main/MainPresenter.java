/*
 * Fetches the channel list through ChannelsInteractorImpl and relays either the list or the error
 * message to the view, acting as the interactor's callback. Separately, it can run
 * OfflineSynchroService every ten minutes on an executor it owns, started and stopped through the
 * contract methods.
 */
package com.pelvevo.mazarslive.ui.main;

import android.app.Activity;

import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.service.OfflineSynchroService;
import com.pelvevo.mazarslive.ui.base.presenter.ChannelsInteractor;
import com.pelvevo.mazarslive.ui.channel.ChannelsInteractorImpl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implement the logical part of the {@link MainActivity}
 */
public class MainPresenter implements MainContract.Presenter, ChannelsInteractor.OnRetrievedChannelsListener {

    private MainContract.View mView;
    private ChannelsInteractor mInteractor;

    /**
     * Null until startOfflineTask runs, so calling stopOfflineTask first throws
     * NullPointerException.
     */
    private ScheduledExecutorService scheduleTaskExecutor;

    MainPresenter(MainContract.View view) {
        mView = view;
        mInteractor = new ChannelsInteractorImpl();
    }

    @Override
    public void getSubscribedChannels() {
        mInteractor.getListChannel(this);
    }

    @Override
    public void onSuccess(List<Channel> listChannels) {
        mView.load(listChannels);
    }

    @Override
    public void onError(String msg) {
        mView.displayError(msg);
    }

    @Override
    public void startOfflineTask() {
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // This schedules a runnable task every 10 minutes
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The view is cast to Activity to start the service, so the presenter's view must
                // be an Activity, as MainActivity is.
                OfflineSynchroService.start((Activity)mView);
            }
        }, 0, 10, TimeUnit.MINUTES);
    }

    @Override
    public void stopOfflineTask() {
        scheduleTaskExecutor.shutdown();
    }
}
