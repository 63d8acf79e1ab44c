/*
 * Interactor contract for registering an email with a device id, reporting the outcome
 * asynchronously through a success-or-error listener.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

public interface AuthInteractor extends BaseInteractor {

    interface OnAuthenticationListener {

        void onSuccess();

        void onError(String error);

    }

    interface OnRegistrationListener {

        void onSuccess();

        void onError(String error);

    }

    /**
     * The listener may be null; the implementation still registers but reports nothing back.
     */
    void register(String email, String deviceId, OnRegistrationListener onRegistrationListener);

}
