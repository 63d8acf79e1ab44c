/*
 * Contract between the splash screen and its presenter. The view shows errors, while the presenter
 * answers routing checks from stored preferences and saves the path segments of registration
 * links.
 */
package com.pelvevo.mazarslive.ui.splash;

import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;

import java.util.List;

public class SplashContract {

    interface View extends BaseView {
        void finishAuth();
        void displayError(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void initialize();
        boolean hasUser();
        boolean isExpired();
        boolean isRegistered();
        void saveRegistration(List<String> paths);
        void authenticate(String code);
    }

}
