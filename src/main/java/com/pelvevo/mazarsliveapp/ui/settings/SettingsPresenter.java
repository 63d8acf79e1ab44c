/*
 * Keeps the current user and builds the settings list from it. initialize fetches the user, and
 * onSuccess stores it and calls load, which builds every row and hands the list to the view.
 * Switch changes arrive through update: a newsletter change is saved directly. Turning
 * notifications on while the system blocks them first asks the view to show an alert. A failed
 * save reports the error and reloads the list, so the switches return to the stored values.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import androidx.core.app.NotificationManagerCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceAction;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceHeader;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceSwitch;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceVersion;

import java.util.ArrayList;

public class SettingsPresenter implements SettingsContract.Presenter, SettingsInteractor.OnRetrievedUserListener {

    /**
     * SettingsFragment.onClickAction compares action rows against these strings; the other action
     * rows carry a URL string instead.
     */
    public static final String ACTION_TWITTER    = "action.twitter";
    public static final String ACTION_LINKEDIN   = "action.linkedin";
    public static final String ACTION_PLAYSTORE  = "action.playstore";
    public static final String ACTION_LOGOUT     = "action.logout";

    /**
     * Switch names that come back through update; a name that matches neither of these is ignored.
     */
    private static final String NAME_NOTIFICATION = "notification";
    private static final String NAME_NEWSLETTER   = "newsletter";

    public SettingsPresenter(SettingsContract.View view) {
        mView       = view;
        mInteractor = new SettingsInteractorImpl();
    }

    private SettingsContract.View mView;
    private SettingsInteractor    mInteractor;
    private User                  mUser;

    @Override
    public void initialize() {
        mInteractor.getUser(this);
    }

    @Override
    public void update(String name, boolean value) {
        // Nothing is saved until the user has been fetched. The flag that is not being changed is
        // taken from the stored user, so both flags are always sent together.
        if (mUser != null) {
            boolean newsletter = mUser.isHasNewsletter();
            boolean notification = mUser.isHasNotification();
            switch (name) {
                case NAME_NEWSLETTER:
                    updateSettings(value, notification);
                    break;
                case NAME_NOTIFICATION:
                    checkNotification(newsletter, value);
                    break;
            }
        }
    }

    @Override
    public void load() {
        ArrayList<PreferenceItem> items = new ArrayList<>();
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_01)));
        // The switch is checked only when a user is loaded, the user has notifications on, and the
        // system allows notifications for the app. For example, a user with the flag on but system
        // notifications blocked sees the switch off.
        items.add(new PreferenceSwitch(mView.getStringValue(R.string.settings_tui_notifications),
                NAME_NOTIFICATION,
                (mUser != null)
                        && mUser.isHasNotification()
                        && NotificationManagerCompat.from(PelvevoApplication.getContext()).areNotificationsEnabled(),
                R.drawable.ic_notification,
                false));
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_05)));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_logout),
                ACTION_LOGOUT,
                R.drawable.ic_logout,
                false));
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_02)));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_terms),
                mView.getStringValue(R.string.url_legals),
                R.drawable.ic_terms));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_techsupport),
                mView.getStringValue(R.string.url_support),
                R.drawable.ic_tech_support));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_about),
                mView.getStringValue(R.string.url_about),
                R.drawable.ic_about,
                false));
        items.add(new PreferenceVersion("Version 3.0.0"));
        mView.load(items);
    }

    @Override
    public void onSuccess(User user) {
        mUser = user;
        load();
    }

    @Override
    public void onError(String error) {
        mView.displayError(error);
    }

    @Override
    public void updateSettings(boolean newsletter, boolean notification) {
        // On success only mUser is updated and the list is not rebuilt, because the switch already
        // shows the new value.
        mInteractor.update(mUser, newsletter, notification, new SettingsInteractor.OnRetrievedUserListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
            }

            @Override
            public void onError(String error) {
                SettingsPresenter.this.onError(error);
                // Rebuilding from the unchanged mUser resets the switch the user just moved.
                load();
            }
        });
    }

    private void checkNotification(boolean newsletter, boolean notification) {
        // Only switching on while the system blocks notifications needs the alert. Switching off,
        // or switching on when notifications are allowed, is saved at once.
        if (notification && !NotificationManagerCompat.from(PelvevoApplication.getContext()).areNotificationsEnabled()) {
            mView.displayAlertNotification(newsletter, notification);
        } else {
            updateSettings(newsletter, notification);
        }
    }
}
