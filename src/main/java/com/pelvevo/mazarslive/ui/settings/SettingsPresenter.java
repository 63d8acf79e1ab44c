/*
 * Drives the settings screen: initialize asks the interactor for the current user, and onSuccess
 * stores that user and calls load. load builds the ordered list of headers, switch, actions and
 * version footer and hands it to the view. Switch changes arrive in update, which takes the other
 * flag from the stored user, so newsletter and notification values always go to the interactor
 * together. Turning notifications on while the system blocks the app's notifications shows an
 * alert instead of saving.
 */
package com.pelvevo.mazarslive.ui.settings;

import androidx.core.app.NotificationManagerCompat;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.backend.model.User;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceAction;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceHeader;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceItem;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceSwitch;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceVersion;

import java.util.ArrayList;
import java.util.List;

public class SettingsPresenter implements SettingsContract.Presenter, SettingsInteractor.OnRetrievedUserListener {

    /**
     * Action strings for rows that are not links; the terms, support and about rows carry URL
     * strings in the same slot instead.
     */
    public static final String ACTION_LOGOUT = "action.logout";
    public static final String ACTION_PLAYSTORE = "action.playstore";
    public static final String ACTION_LINKEDIN = "action.linkedin";
    public static final String ACTION_TWITTER = "action.twitter";

    /**
     * Names that identify the notification and newsletter switches when update is called.
     */
    private static final String NAME_NOTIFICATION = "notification";
    private static final String NAME_NEWSLETTER = "newsletter";

    private SettingsContract.View mView;
    private SettingsInteractor mInteractor;
    /**
     * Null until the first onSuccess; while it is null, update does nothing and load shows the
     * notification switch off.
     */
    private User mUser;

    public SettingsPresenter(SettingsContract.View view) {
        mView = view;
        mInteractor = new SettingsInteractorImpl();
    }

    @Override
    public void initialize() {
        mInteractor.getUser(this);
    }

    @Override
    public void update(String name, boolean checked) {
        // Example: the user has newsletter on and notifications off; turning newsletter off calls
        // updateSettings(false, false), keeping notifications as stored. An unknown name matches
        // no case and saves nothing.
        if (mUser != null) {
            boolean newsletter = mUser.isHasNewsletter();
            boolean notifications = mUser.isHasNotification();
            switch (name) {

                case NAME_NEWSLETTER:
                    updateSettings(checked, notifications);
                    break;

                case NAME_NOTIFICATION:
                    checkNotification(newsletter, checked);
                    break;
            }
        }
    }

    @Override
    public void load() {
        // The notification switch is on only when a user is loaded, that user has notifications,
        // and the system allows the app's notifications.
        List<PreferenceItem> items = new ArrayList<>();

        /** NOTIFICATIONS **/
        boolean checkNotification = mUser != null && mUser.isHasNotification() && NotificationManagerCompat.from(PelvevoApplication.getContext()).areNotificationsEnabled();
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_01)));
        items.add(new PreferenceSwitch(mView.getStringValue(R.string.settings_tui_notifications), NAME_NOTIFICATION, checkNotification, R.drawable.ic_notification, false));

        /** ACCOUNT **/
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_05)));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_logout), ACTION_LOGOUT, R.drawable.ic_logout, false));


        /** LEGAL NOTICES **/
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_02)));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_terms), mView.getStringValue(R.string.url_legals), R.drawable.ic_terms));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_noteapp), ACTION_PLAYSTORE, R.drawable.ic_evaluate));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_techsupport), mView.getStringValue(R.string.url_support), R.drawable.ic_tech_support));
        // The last row of each section passes false for separator; the three-argument constructor
        // defaults it to true.
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_about), mView.getStringValue(R.string.url_about), R.drawable.ic_about, false));

        /** CONTACT US **/
        items.add(new PreferenceHeader(mView.getStringValue(R.string.settings_tui_title_03)));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_twitter), ACTION_TWITTER, R.drawable.ic_twitter));
        items.add(new PreferenceAction(mView.getStringValue(R.string.settings_tui_linkedin), ACTION_LINKEDIN, R.drawable.ic_linkedin, false));

        // Fixed text placed in the version footer.
        String version = "Version 2.1.0";

        /** VERSION **/
        items.add(new PreferenceVersion(version));

        mView.load(items);
    }

    @Override
    public void onSuccess(User user) {
        mUser = user;
        load();
    }

    @Override
    public void onError(String message) {
        mView.displayError(message);
    }

    @Override
    public void updateSettings(boolean newsletter, boolean notification) {
        // On success the stored user is replaced but the list is not rebuilt; errors go through
        // onError to the view.
        mInteractor.update(mUser, newsletter, notification, new SettingsInteractor.OnRetrievedUserListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
            }

            @Override
            public void onError(String message) {
                SettingsPresenter.this.onError(message);
            }
        });
    }

    private void checkNotification(boolean newsletter, boolean checked) {
        // Only enabling needs the system check; the alert gets the newsletter value and the
        // requested state, and nothing is saved here.
        if (checked && !NotificationManagerCompat.from(PelvevoApplication.getContext()).areNotificationsEnabled()) {
            mView.displayAlertNotification(newsletter, checked);
        } else {
            updateSettings(newsletter, checked);
        }
    }
}
