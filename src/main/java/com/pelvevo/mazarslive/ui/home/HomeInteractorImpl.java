/*
 * Fetches home articles in two asynchronous steps: first the subscribed channels from
 * ChannelStore, then the articles for those channels, in order, from ArticleStore. An error at
 * either step goes to the same listener, which may be null. setNotification reads the current user
 * and copies the user's notification flag into the Urban Airship push manager.
 */
package com.pelvevo.mazarslive.ui.home;

import com.pelvevo.mazarslive.backend.model.Article;
import com.pelvevo.mazarslive.backend.model.Channel;
import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ChannelStore;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.backend.store.UserStore;
import com.urbanairship.UAirship;

import java.util.List;

/**
 * Interactor implementation for home.
 */
public class HomeInteractorImpl implements HomeInteractor {

    @Override
    public void getArticles(final OnRetrievedArticlesListener listener) {
        new ChannelStore().retrieveSubscribedChannels(true, new ObjectStore.Callback<List<Channel>>() {

            @Override
            public void onReceive(final List<Channel> channels) {
                // The channel list goes straight to the private overload, so articles are
                // requested only after channels arrive.
                getArticles(channels, listener);
            }

            @Override
            public void onError(final String message) {
                // A null listener is allowed; the error is then dropped.
                if (listener != null) {
                    listener.onError(message);
                }
            }
        }, true, false);
    }

    @Override
    public void setNotification() {
        new UserStore().getCurrentUser(new ObjectStore.Callback<User>() {

            @Override
            public void onReceive(final User user) {
                boolean isNotification = user.isHasNotification();
                // Turns push notifications on or off for this device to match the user's stored
                // flag.
                UAirship.shared().getPushManager().setUserNotificationsEnabled(isNotification);

            }

            @Override
            public void onError(String message) {}

        });
    }

    private void getArticles(final List<Channel> channels, final OnRetrievedArticlesListener listener) {
        new ArticleStore().retrieveArticlesOrdered(channels, new ObjectStore.Callback<List<Article>>() {

            @Override
            public void onReceive(final List<Article> articles) {
                // The article list is passed on as received from the store.
                if (listener != null) {
                    listener.onSuccess(articles);
                }
            }

            @Override
            public void onError(final String message) {
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }
}
