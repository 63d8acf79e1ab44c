package com.pelvevo.mazarslive.ui.settings;

import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.backend.store.UserStore;
import com.urbanairship.UAirship;

/**
 * This class is the implementation of Settings interactor.
 * Interface used by specifications to communicate with the Settings service.
 */
public class SettingsInteractorImpl implements SettingsInteractor {

    /**
     * This method gets a user.
     *
     * @param userListener the user listener
     */
    @Override
    public void getUser(final OnRetrievedUserListener userListener) {
        UserStore store = new UserStore();
        store.getCurrentUser(new ObjectStore.Callback<User>() {
            @Override public void onReceive(User user) {
                // A null listener is allowed; the result is then dropped.
                if(userListener != null) {
                    userListener.onSuccess(user);
                }

            }

            // The store's error message is passed through unchanged.
            @Override public void onError(String message) {
                if(userListener != null) {
                    userListener.onError(message);
                }
            }
        });
    }

    /**
     * This method updates a user.
     *
     * @param user                the user
     * @param hasNewsletter       the has newsletter
     * @param hasPushNotification the has push notification
     * @param onRetrievedUserListener the listener
     */
    @Override
    public void update(final User user, final boolean hasNewsletter, final boolean hasPushNotification, final OnRetrievedUserListener onRetrievedUserListener) {
        // Push notifications
        UAirship.shared().getPushManager().setUserNotificationsEnabled(hasPushNotification);

        // Restful
        UserStore store = new UserStore();
        // The push setting is applied locally before this server call and is not rolled back if
        // the call fails. Only the user's email is sent with the two flags.
        store.updateUser(user.getEmail(), hasNewsletter, hasPushNotification, new ObjectStore.Callback<User>() {
            @Override public void onReceive(User user) {
                // The returned user is not passed on; the current user is fetched again, so the
                // listener gets what getCurrentUser returns.
                getUser(onRetrievedUserListener);
            }

            @Override public void onError(String message) {
                // As in getUser, a null listener drops the error.
                if( onRetrievedUserListener != null) {
                    onRetrievedUserListener.onError(message);
                }
            }
        });
    }



}
