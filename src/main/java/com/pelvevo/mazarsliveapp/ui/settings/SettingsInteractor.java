/*
 * Declares the user calls the settings presenter needs: fetching the current user and saving the
 * newsletter and notification flags, with results delivered through one listener type.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

public interface SettingsInteractor extends BaseInteractor {

    interface OnRetrievedUserListener {
        void onSuccess(User user);
        void onError(String error);
    }

    void getUser(OnRetrievedUserListener listener);
    void update(User user, boolean newsletter, boolean notification, OnRetrievedUserListener listener);
}
