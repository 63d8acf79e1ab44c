/*
 * Registers a user with the backend through UserStore. On success it saves the email and device id
 * in preferences, then notifies the listener; on failure it passes the error message on. A null
 * listener is allowed, and then no one is notified.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

import com.pelvevo.mazarslive.backend.model.Register;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.backend.store.UserStore;

public class AuthInteractorImpl implements AuthInteractor {

    @Override
    public void register(String email, String deviceId, OnRegistrationListener onRegistrationListener) {
        UserStore store = new UserStore();
        store.registerUser(email, deviceId, new ObjectStore.Callback<Register>() {
            @Override
            public void onReceive(Register response) {
                // Both values are written before onSuccess, so any code the listener runs already
                // sees the saved registration.
                PelvevoPreferences.putString("user.registration.email", email);
                PelvevoPreferences.putString("user.registration.device.id", deviceId);
                if (onRegistrationListener != null) {
                    onRegistrationListener.onSuccess();
                }
            }

            @Override
            public void onError(String message) {
                if (onRegistrationListener != null) {
                    onRegistrationListener.onError(message);
                }
            }
        });
    }
}
