/*
 * Declares both sides of the settings screen: the presenter loads the user and applies switch
 * changes, and the view shows the preference list, resolves strings, asks about the system
 * notification block and reports errors.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import com.pelvevo.mazarsliveapp.ui.base.presenter.BasePresenter;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseView;
import com.pelvevo.mazarsliveapp.ui.settings.preference.PreferenceItem;

import java.util.List;

public interface SettingsContract {

  interface Presenter extends BasePresenter<SettingsContract.View> {

    void initialize();
    void update(String name, boolean value);
    void load();
    void updateSettings(boolean newsletter, boolean notification);
  }

  interface View extends BaseView {

    void load(List<PreferenceItem> data);
    String getStringValue(int resId);
    void displayAlertNotification(boolean newsletter, boolean notification);
    void displayError(String error);
  }
}
