/*
 * Contract between the authentication screen and its presenter: the presenter toggles the confirm
 * button and submits the email with a device id, and the view either finishes the flow or shows an
 * error.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

public class AuthContract {

    interface View extends BaseView {

        void enableConfirm(boolean enabled);

        void displayError(String message);
        void finishAuth();

    }

    interface Presenter extends BasePresenter<View> {

        void initialize();

        void checkConfirmation(boolean enabled);

        void confirm(String email, String deviceId);

    }

}
