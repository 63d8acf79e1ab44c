/*
 * Interactor contract for changing a user's email, reporting the outcome to a success-or-error
 * listener that may be null.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import com.pelvevo.mazarsliveapp.ui.base.interactor.BaseInteractor;

public interface ChangeEmailInteractor extends BaseInteractor {

    interface OnChangedListener {

        void onSuccess();

        void onError(String error);

    }

    void changeEmail(String currentEmail, String newEmail, OnChangedListener onChangedListener);

}
