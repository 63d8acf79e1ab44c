/*
 * Performs the email change asynchronously and reports the outcome through the listener's success
 * or error callback.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import com.pelvevo.mazarslive.ui.base.interactor.BaseInteractor;

public interface ChangeEmailInteractor extends BaseInteractor {
    interface OnChangedListener {
        void onSuccess();
        void onError(String error);
    }

    void changeEmail(String oldEmail, String newEmail, final ChangeEmailInteractor.OnChangedListener listener);
}
