package com.pelvevo.mazarslive.ui.settings;

import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

/**
 * The interface Settings interactor.
 * Interface used by specifications to communicate with the settings service.
 */
public interface SettingsInteractor extends BaseInteractor {

    /**
     * The interface callback to manage callback of the query
     */
    interface OnRetrievedUserListener{

        /**
         * On success if the query succeeds
         *
         * @param user the user
         */
        void onSuccess(User user);

        /**
         * On error if the query failed.
         *
         * @param error the error
         */
        void onError(String error);
    }

    /**
     * This method gets a user.
     *
     * @param listener the listener
     */
    void getUser(OnRetrievedUserListener listener);

    /**
     * This method updates a user.
     *
     * @param user                the user
     * @param hasNewsletter       the has newsletter
     * @param hasPushNotification the has push notification
     * @param listener            the listener
     */
    void update(User user, boolean hasNewsletter, boolean hasPushNotification, OnRetrievedUserListener listener);
}
