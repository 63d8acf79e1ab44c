/*
 * Sits between the authentication view and AuthInteractorImpl. Input-state changes go straight
 * back to the view as enableConfirm, and confirm turns the registration result into finishAuth or
 * displayError. initialize does nothing.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

public class AuthPresenter implements AuthContract.Presenter {
    private AuthContract.View mView;
    private AuthInteractor mInteractor;

    public AuthPresenter(AuthContract.View view) {
        mView = view;
        // The interactor is created here rather than passed in, so every presenter registers
        // through AuthInteractorImpl.
        mInteractor = new AuthInteractorImpl();
    }

    @Override
    public void checkConfirmation(boolean isConfirmable) {
        mView.enableConfirm(isConfirmable);
    }

    @Override
    public void confirm(String email, String deviceId) {
        mInteractor.register(email, deviceId, new AuthInteractor.OnRegistrationListener() {
            @Override
            public void onSuccess() {
                mView.finishAuth();
            }

            @Override
            public void onError(String message) {
                mView.displayError(message);
            }
        });
    }

    @Override
    public void initialize() {

    }
}
