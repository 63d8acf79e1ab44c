/*
 * Connects the home view to HomeInteractor. initialize fetches the articles and checks the
 * notification setting; refresh shows the spinner and fetches again. Every success loads the list
 * into the view. The spinner stops on the second success after a reset, or at once on an error.
 * Both initialize and refresh reset mResponseCount, the only state the callbacks share.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import androidx.core.app.NotificationManagerCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter, HomeInteractor.OnRetrievedArticlesListener {

    private static final String NAME_NEWSLETTER = "newsletter";
    private static final String NAME_NOTIFICATION = "notification";

    private HomeContract.View mView;
    private HomeInteractor mInteractor;
    /**
     * Successful article callbacks since the last initialize or refresh.
     */
    private int mResponseCount;

    HomePresenter(HomeContract.View view) {
        mView = view;
        mInteractor = new HomeInteractorImpl();
    }

    @Override
    public void initialize() {
        mResponseCount = 0;
        mInteractor.getArticles(this);
        checkNotification();
    }

    @Override
    public void refresh() {
        mResponseCount = 0;
        mView.startRefresh();
        mInteractor.getArticles(this);
    }

    @Override
    public void setNotification() {
        mInteractor.setNotification();
    }

    @Override
    public void onSuccess(List<Article> articles) {
        mResponseCount++;
        // Example: after refresh, the first success sets the count to 1 and loads the list but
        // leaves the spinner running. The second sets it to 2 and stops the spinner. A third loads
        // without calling stopRefresh.
        if (mResponseCount == 2) {
            mView.stopRefresh();
        }
        mView.load(articles);
    }

    @Override
    public void onError(String error) {
        mView.stopRefresh();
        mView.displayError(error);
    }

    private void checkNotification() {
        // The prompt is shown at most once. It appears only when the flag is unset and the system
        // has notifications off, and the flag is saved before the dialog appears. In every other
        // case, the push setting is synced from the user profile.
        if (!PelvevoPreferences.getBoolean("reminder.notification.shown", false) &&
                !NotificationManagerCompat.from(PelvevoApplication.getContext()).areNotificationsEnabled()) {
            PelvevoPreferences.putBoolean("reminder.notification.shown", true);
            mView.displayAlertNotification();
        } else {
            mInteractor.setNotification();
        }
    }
}
