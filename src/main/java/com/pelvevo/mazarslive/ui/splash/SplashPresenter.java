/*
 * Answers the splash screen's routing questions from stored preferences. A stored user email means
 * a user exists, a stored registration email means registered, and the stored token expiration
 * time decides expiry. It also saves the last two path segments of a registration link.
 */
package com.pelvevo.mazarslive.ui.splash;

import com.pelvevo.mazarslive.backend.preference.PelvevoPreferences;

import java.util.Calendar;
import java.util.List;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View mView;

    public SplashPresenter(SplashContract.View view) {
        mView = view;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean hasUser() {
        return PelvevoPreferences.getString("user.email") != null;
    }

    @Override
    public boolean isExpired() {
        // Both sides are in milliseconds: the current time is compared directly against
        // token.expiration.date.
        long now = Calendar.getInstance().getTimeInMillis();
        return now > PelvevoPreferences.getLong("token.expiration.date");
    }

    @Override
    public boolean isRegistered() {
        return PelvevoPreferences.getString("user.registration.email") != null;
    }

    @Override
    public void saveRegistration(List<String> paths) {
        // Fewer than two segments stores nothing and keeps earlier values. Example: segments [x,
        // TOKEN, DEVICE] store TOKEN as the token and DEVICE as the device id.
        if (paths == null || paths.size() < 2) {
            return;
        }
        PelvevoPreferences.putString("user.registration.token", paths.get(paths.size() - 2));
        PelvevoPreferences.putString("user.registration.device.id.returned", paths.get(paths.size() - 1));
    }

    @Override
    public void authenticate(String code) {
    }

    public void synhcronize() {
    }

}
