/*
 * Loads the home articles in two asynchronous steps: the subscribed channels from ChannelStore,
 * then the ordered articles for those channels from ArticleStore. Each result or error is passed
 * to the listener, and a null listener just drops it. setNotification reads the current user and
 * sets the Airship push flag from that user's stored notification choice. A failed user lookup
 * leaves the push setting unchanged.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.urbanairship.UAirship;

import java.util.List;

/**
 * {@link HomeInteractor} implementation for the  {@link HomeFragment}
 */
public class HomeInteractorImpl implements HomeInteractor {

    @Override
    public void getArticles(OnRetrievedArticlesListener listener) {
        ChannelStore channelStore = new ChannelStore();
        // A channel error goes to the listener, and the article step is not started.
        channelStore.retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {
            @Override
            public void onReceive(List<Channel> channels) {
                // Calls the private overload, which takes the channel list as well as the
                // listener.
                getArticles(channels, listener);
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, true, false);
    }

    @Override
    public void setNotification() {
        // Set the notification state on AirShip, by setting the notification state depending the user preference.
        UserStore userStore = new UserStore();
        userStore.getCurrentUser(new ObjectStore.Callback<User>() {
            @Override
            public void onReceive(User object) {
                // The push flag follows the user's stored preference, not the system notification
                // setting.
                UAirship.shared().getPushManager().setUserNotificationsEnabled(object.isHasNotification());
            }

            @Override
            public void onError(String error) {
                // Nothing to do
            }
        });
    }

    /**
     * Second step: the articles for exactly the channels received, in the order ArticleStore
     * returns them.
     */
    private void getArticles(List<Channel> channels, OnRetrievedArticlesListener listener) {
        ArticleStore articleStore = new ArticleStore();
        articleStore.retrieveArticlesOrdered(channels, new ObjectStore.Callback<List<Article>>() {
            @Override
            public void onReceive(List<Article> articles) {
                if (listener != null) {
                    listener.onSuccess(articles);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
