package com.pelvevo.mazarslive.ui.settings;

import com.pelvevo.mazarslive.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarslive.ui.base.view.BaseView;
import com.pelvevo.mazarslive.ui.settings.preference.PreferenceItem;

import java.util.List;

/**
 * Specifies the contract between the SettingsPresenter and the SettingsFragment.
 */
public interface SettingsContract {

    /**
     * The interface View exposes callbacks for the SettingsPresenter.
     */
    interface View extends BaseView {

        /**
         * This method loads the settings data.
         *
         * @param data the data
         */
        void load(List<PreferenceItem> data);

        /**
         * This method gets a string resource
         *
         * @param resId the res id
         * @return string value
         */
        String getStringValue(int resId);

        /**
         * This method displays an alert notification.
         *
         * @param hasPushNotification the has push notification
         * @param hasNewsletter       the has newsletter
         */
        void displayAlertNotification(boolean hasPushNotification, boolean hasNewsletter);

        /**
         * This method displays an error.
         *
         * @param message the message
         */
        void displayError(String message);
    }

    /**
     * The interface Presenter exposes callbacks for the SettingsFragment.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * This method intializes the presenter.
         */
        void initialize();

        /**
         * This method loads the data.
         */
        void load();

        /**
         * This method updates the preference.
         *
         * @param name  the name
         * @param value the value
         */
        void update(String name, boolean value);

        /**
         * This method updates the settings.
         *
         * @param hasNotification     the has notification
         * @param isNotificationValid the is notification valid
         */
        void updateSettings(boolean hasNotification, boolean isNotificationValid);
    }
}
