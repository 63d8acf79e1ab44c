/*
 * Mediates between the main view and ChannelsInteractorImpl: getSubscribedChannels asks the
 * interactor for channels with this presenter as listener, and onSuccess or onError forwards the
 * result to the view. It also owns a separate ten-minute offline sync schedule, which
 * stopOfflineTask shuts down and which therefore must be started first.
 */
package com.pelvevo.mazarsliveapp.ui.main;

import android.app.Activity;

import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.service.OfflineSynchroService;
import com.pelvevo.mazarsliveapp.ui.base.presenter.ChannelsInteractor;
import com.pelvevo.mazarsliveapp.ui.channel.ChannelsInteractorImpl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainPresenter implements MainContract.Presenter, ChannelsInteractor.OnRetrievedChannelsListener {

    private MainContract.View mView;
    private ChannelsInteractor mInteractor;
    
    /**
     * Created by startOfflineTask and null until then.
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
    public void onSuccess(List<Channel> listChannel) {
        mView.load(listChannel);
    }

    @Override
    public void onError(String error) {
        mView.displayError(error);
    }

    @Override
    public void startOfflineTask() {
        // Run Long task executor
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The view must be an Activity for this cast to succeed.
                OfflineSynchroService.start((Activity) mView);
            }
        }, 0, 10, TimeUnit.MINUTES);
    }

    @Override
    public void stopOfflineTask() {
        scheduleTaskExecutor.shutdown();
    }
}
