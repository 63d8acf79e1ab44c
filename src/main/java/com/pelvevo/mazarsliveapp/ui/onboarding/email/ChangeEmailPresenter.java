/*
 * Presenter for the change-email screen: it shows or hides the confirm button and delegates the
 * change to a ChangeEmailInteractorImpl it creates. On success it clears the locally stored
 * channels and articles before telling the view to finish, so the new address starts without the
 * previous account's content.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {
    private ChangeEmailContract.View  mView;
    private ChangeEmailInteractor     mInteractor;

    /**
     * The constructor of class.
     *
     * @param view mView.
     */
    public ChangeEmailPresenter(ChangeEmailContract.View view) {
        mView = view;
        mInteractor = new ChangeEmailInteractorImpl();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void checkConfirmation(boolean enabled) {
        mView.enableConfirm(enabled);
    }

    @Override
    public void confirm(String currentEmail, String newEmail) {

        mInteractor.changeEmail(currentEmail, newEmail, new ChangeEmailInteractor.OnChangedListener() {
            @Override
            public void onSuccess() {
                // Local data is cleared before finishConfirm, so the screen that follows does not
                // show channels or articles cached for the previous address.
                clearData();
                mView.finishConfirm();
            }

            @Override
            public void onError(String error) {
                mView.displayError(error);
            }
        });
    }

    /**
     * Runs only after a successful change; on an error the cached channels and articles stay in
     * place.
     */
    private void clearData() {
        ChannelStore channelStore = new ChannelStore();
        channelStore.clear();

        ArticleStore articleStore = new ArticleStore();
        articleStore.clear();
    }
}
