/*
 * Defines the contract between the authentication screen and its presenter. The view reacts to
 * confirm-state, success and error events, and the presenter receives input-state changes and
 * confirmation requests.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

public class AuthContract {
    interface View extends BaseView {
        void enableConfirm(boolean isConfirmable);
        void finishAuth();
        void displayError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void checkConfirmation(boolean isConfirmable);
        void confirm(String email, String deviceId);
        void initialize();
    }
}
