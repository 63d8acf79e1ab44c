/*
 * Reads and updates the current user through UserStore and passes results to an
 * OnRetrievedUserListener, which may be null. update first changes the device's push opt-in in
 * UAirship, then saves both flags on the server. On success it fetches the user again and reports
 * that fresh copy; on failure it restores the opt-in from the user that was passed in.
 */
package com.pelvevo.mazarsliveapp.ui.settings;

import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.urbanairship.UAirship;

public class SettingsInteractorImpl implements SettingsInteractor {

  @Override
  public void getUser(SettingsInteractor.OnRetrievedUserListener onRetrievedUserListener) {
    new UserStore().getCurrentUser(new ObjectStore.Callback<User>() {
      @Override
      public void onReceive(User item) {
        if (onRetrievedUserListener != null) {
          onRetrievedUserListener.onSuccess(item);
        }
      }

      @Override
      public void onError(String message) {
        if (onRetrievedUserListener != null) {
          onRetrievedUserListener.onError(message);
        }
      }
    });
  }

  @Override
  public void update(User user, boolean newsletter, boolean notification, SettingsInteractor.OnRetrievedUserListener onRetrievedUserListener) {
    // Push opt-in is changed on the device before the server call and set back to the user's
    // saved choice if that call fails.
    UAirship.shared().getPushManager().setUserNotificationsEnabled(notification);
    // user must be non-null here, because its email identifies the account being updated.
    new UserStore().updateUser(user.getEmail(), newsletter, notification, new ObjectStore.Callback<User>() {
      @Override
      public void onReceive(User item) {
        // The listener gets the re-fetched user rather than the item returned by updateUser.
        SettingsInteractorImpl.this.getUser(onRetrievedUserListener);
      }

      @Override
      public void onError(String message) {
        UAirship.shared().getPushManager().setUserNotificationsEnabled(user.isHasNotification());
        if (onRetrievedUserListener != null) {
          onRetrievedUserListener.onError(message);
        }
      }
    });
  }
}
