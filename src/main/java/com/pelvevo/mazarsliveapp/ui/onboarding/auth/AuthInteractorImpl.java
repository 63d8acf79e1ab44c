/*
 * Registers a user through a new UserStore. On success it stores the email and device id in
 * preferences, then notifies the listener. Store errors are passed through unchanged.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

import com.pelvevo.mazarsliveapp.backend.model.Register;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;

public class AuthInteractorImpl implements AuthInteractor {

    @Override
    public void register(String email, String deviceId, OnRegistrationListener onRegistrationListener) {

        UserStore userStore = new UserStore();

        userStore.registerUser(email, deviceId, new ObjectStore.Callback<Register>() {
            @Override
            public void onReceive(Register register) {

                // These preferences are written before onSuccess, so the caller's follow-up sees
                // the saved values; ChangeEmailInteractorImpl later reads the device id back from
                // here.
                PelvevoPreferences.putString("user.registration.email", email);
                PelvevoPreferences.putString("user.registration.device.id", deviceId);

                // With a null listener the registration and the preference writes still happen.
                if (onRegistrationListener != null) {
                    onRegistrationListener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (onRegistrationListener != null) {
                    onRegistrationListener.onError(error);
                }
            }
        });

    }

}
