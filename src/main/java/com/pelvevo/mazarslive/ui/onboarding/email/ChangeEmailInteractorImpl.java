/*
 * Swaps the account's email in two chained network steps, logging out the old address and then
 * registering the new one, each through a UserStore callback. The change only starts when the
 * given old address equals the one saved under "user.email"; otherwise the listener gets an error
 * at once. After logout succeeds, the saved email, tokens, token type, expiry and registration
 * token are cleared before registration. A successful registration then stores the new address and
 * device id. Every failure goes to the listener, which may be null.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import com.pelvevo.mazarslive.backend.model.Register;
import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarslive.backend.store.ObjectStore;
import com.pelvevo.mazarslive.backend.store.UserStore;

public class ChangeEmailInteractorImpl implements ChangeEmailInteractor {
    @Override
    public void changeEmail(final String oldEmail, final String newEmail, final ChangeEmailInteractor.OnChangedListener listener) {
        // equals is called on oldEmail, so it must be non-null. A mismatch with the stored address
        // skips the logout entirely.
        if (oldEmail.equals(PelvevoPreferences.getString("user.email"))) {
            UserStore store = new UserStore();
            store.logoutUser(oldEmail, new ObjectStore.SimpleCallback() {
                @Override
                public void onSuccess() {
                    PelvevoPreferences.putString("user.email", null);
                    PelvevoPreferences.putString("token.access", null);
                    PelvevoPreferences.putString("token.refresh", null);
                    PelvevoPreferences.putString("token.type", null);
                    PelvevoPreferences.putLong("token.expiration.date", 0L);
                    PelvevoPreferences.putString("user.registration.token", null);
                    // Registration runs only after the local session is wiped, so if it fails the
                    // user stays signed out with the old email gone from preferences.
                    register(newEmail, listener);
                }

                @Override
                public void onError(String error) {
                    if (listener != null) {
                        listener.onError(error);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError("");
            }
        }
    }

    private void register(final String email, final ChangeEmailInteractor.OnChangedListener listener) {
        // Reuses the stored device id, defaulting to an empty string when none was saved, and
        // writes the same value back after success.
        String registeredDeviceId = PelvevoPreferences.getString("user.registration.device.id", "");
        final String newRegisteredDeviceId = registeredDeviceId;
        UserStore store = new UserStore();
        store.registerUser(email, newRegisteredDeviceId, new ObjectStore.Callback<Register>() {
            @Override
            public void onReceive(Register register) {
                // The new address goes under the registration keys, not "user.email", which stays
                // cleared from the logout step; the returned Register object is not read.
                PelvevoPreferences.putString("user.registration.email", email);
                PelvevoPreferences.putString("user.registration.device.id", newRegisteredDeviceId);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
