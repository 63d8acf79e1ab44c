/*
 * Presenter for the authentication screen: it forwards the button state straight to the view and
 * hands registration to an AuthInteractorImpl it creates itself. Success maps to finishAuth and an
 * error to displayError.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

public class AuthPresenter implements AuthContract.Presenter {

    private AuthContract.View  mView;
    private AuthInteractor     mInteractor;

    /**
     * The constructor of class.
     *
     * @param view mView.
     */
    public AuthPresenter(AuthContract.View view) {
        mView = view;
        mInteractor = new AuthInteractorImpl();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void checkConfirmation(boolean enabled) {
        // No validation happens here; the view passes whether the email field is non-empty.
        mView.enableConfirm(enabled);
    }

    @Override
    public void confirm(String email, String deviceId) {

        mInteractor.register(email, deviceId, new AuthInteractor.OnRegistrationListener() {
            @Override
            public void onSuccess() {
                mView.finishAuth();
            }

            @Override
            public void onError(String error) {
                mView.displayError(error);
            }
        });

    }

}
