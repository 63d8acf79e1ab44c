/*
 * Pairs the view and presenter roles of the change-email screen: the presenter toggles the confirm
 * button and drives the change, and the view reacts to success or error.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

public class ChangeEmailContract {
    interface View extends BaseView {
        void enableConfirm(boolean enable);
        void finishConfirm();

        void displayError(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void initialize();

        void checkConfirmation(boolean textHasChanged);

        void confirm(String oldEmail, String newEmail);

    }
}
