/*
 * Declares the registration step of the authentication flow. Its result is reported asynchronously
 * through a listener with a success callback and an error callback.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

public interface AuthInteractor extends BaseInteractor {
    void register(String email, String deviceId, OnRegistrationListener onRegistrationListener);

    interface OnRegistrationListener {
        void onSuccess();
        void onError(String message);
    }

    interface OnAuthenticationListener {
        void onSuccess();
        void onError(String message);
    }
}
