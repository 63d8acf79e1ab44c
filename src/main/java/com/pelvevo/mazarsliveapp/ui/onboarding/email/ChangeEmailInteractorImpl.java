/*
 * Changes the email in two steps. It logs out the current address and clears the stored login and
 * token preferences, then registers the new address with the device id kept from the earlier
 * registration. A failure at either step is reported and ends the change; success is reported only
 * after the new registration is saved.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import com.pelvevo.mazarsliveapp.backend.model.Register;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;

public class ChangeEmailInteractorImpl implements ChangeEmailInteractor {

    @Override
    public void changeEmail(String currentEmail, String newEmail, OnChangedListener onChangedListener) {
        // Goes on only when the given current email equals the stored user.email, compared
        // case-sensitively; otherwise it reports an error without calling the store. currentEmail
        // must not be null.
        if (currentEmail.equals(PelvevoPreferences.getString("user.email"))) {
            UserStore userStore = new UserStore();

            userStore.logoutUser(currentEmail, new ObjectStore.SimpleCallback() {
                @Override
                public void onSuccess() {
                    // Login state is cleared before the new registration, so if registration then
                    // fails the user stays logged out of the old address.
                    PelvevoPreferences.putString("user.email", null);
                    PelvevoPreferences.putString("token.access", null);
                    PelvevoPreferences.putString("token.refresh", null);
                    PelvevoPreferences.putString("token.type", null);
                    // The expiration is reset to 0L rather than removed.
                    PelvevoPreferences.putLong("token.expiration.date", 0L);
                    PelvevoPreferences.putString("user.registration.token", null);

                    register(newEmail, onChangedListener);
                }

                @Override
                public void onError(String error) {
                    if (onChangedListener != null) {
                        onChangedListener.onError(error);
                    }
                }
            });
        } else {
            if (onChangedListener != null) {
                onChangedListener.onError("");
            }
        }
    }

    private void register(String email, OnChangedListener onChangedListener) {

        // Reuses the device id saved by the first registration; if none was saved, the default
        // argument is sent instead.
        String deviceId = PelvevoPreferences.getString("user.registration.device.id", "");

        UserStore userStore = new UserStore();

        userStore.registerUser(email, deviceId, new ObjectStore.Callback<Register>() {
            @Override
            public void onReceive(Register register) {

                // Saves the new email and writes the same device id back before reporting success.
                PelvevoPreferences.putString("user.registration.email", email);
                PelvevoPreferences.putString("user.registration.device.id", deviceId);

                if (onChangedListener != null) {
                    onChangedListener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (onChangedListener != null) {
                    onChangedListener.onError(error);
                }
            }
        });

    }

}
