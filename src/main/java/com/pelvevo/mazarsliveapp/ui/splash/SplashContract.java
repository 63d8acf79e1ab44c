/*
 * Declares the splash view and presenter interfaces. The view receives finishAuth and error
 * callbacks, and the presenter answers the user, expiry and registration checks and stores
 * registration data.
 */
package com.pelvevo.mazarsliveapp.ui.splash;

import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;

import java.util.List;

public class SplashContract {
    interface View extends BaseView {
        void finishAuth();
        void displayError(String errorMessage);
    }

    interface Presenter extends BasePresenter<View> {
        void initialize();
        boolean hasUser();
        boolean isExpired();
        boolean isRegistered();
        void authenticate(String authenticationToken);
        void saveRegistration(List<String> pathSegments);
    }
}
