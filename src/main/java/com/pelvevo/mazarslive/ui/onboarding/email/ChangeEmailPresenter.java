/*
 * Links the change-email view to ChangeEmailInteractorImpl. It forwards the has-text flag straight
 * to the view's confirm button and sends confirm requests to the interactor. On success it clears
 * locally stored channels and articles before telling the view to finish, so the old account's
 * content is gone before the waiting screen opens. Errors go to the view unchanged.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import com.pelvevo.mazarslive.backend.store.ArticleStore;
import com.pelvevo.mazarslive.backend.store.ChannelStore;

public class ChangeEmailPresenter implements ChangeEmailContract.Presenter {
    private ChangeEmailContract.View mView;
    private ChangeEmailInteractor mInteractor;

    public ChangeEmailPresenter(ChangeEmailContract.View view) {
        mView = view;
        mInteractor = new ChangeEmailInteractorImpl();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void checkConfirmation(boolean textHasChanged) {
        mView.enableConfirm(textHasChanged);
    }

    @Override
    public void confirm(String oldEmail, String newEmail) {
        mInteractor.changeEmail(oldEmail, newEmail, new ChangeEmailInteractor.OnChangedListener() {
            @Override
            public void onSuccess() {
                clearData();

                mView.finishConfirm();
            }

            @Override
            public void onError(String error) {
                mView.displayError(error);
            }
        });
    }

    private void clearData() {
        ChannelStore channelStore = new ChannelStore();
        channelStore.clear();

        ArticleStore articleStore = new ArticleStore();
        articleStore.clear();
    }
}
