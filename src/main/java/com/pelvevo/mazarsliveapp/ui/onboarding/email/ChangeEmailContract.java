/*
 * Contract between the change-email screen and its presenter: the presenter toggles the confirm
 * button and submits the current and new addresses, and the view either finishes the flow or shows
 * an error.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

public class ChangeEmailContract {

    interface View extends BaseView {

        void enableConfirm(boolean enabled);

        void displayError(String message);
        void finishConfirm();

    }

    interface Presenter extends BasePresenter<View> {

        void initialize();

        void checkConfirmation(boolean enabled);

        void confirm(String currentEmail, String newEmail);

    }

}
