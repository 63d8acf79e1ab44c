/*
 * Answers the splash routing checks from stored preferences. A user exists when user.email is
 * non-null, a registration exists when user.registration.email is non-null, and expiry compares
 * the current time with token.expiration.date. saveRegistration stores the last two link path
 * segments as the registration token and the returned device id.
 */
package com.pelvevo.mazarsliveapp.ui.splash;

import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;

import java.util.Calendar;
import java.util.List;

public class SplashPresenter implements SplashContract.Presenter {
    private SplashContract.View mView;

    public SplashPresenter(SplashContract.View view){
        mView = view;
    }

    @Override
    public void initialize() {
        // nothing to do here
    }

    public void synhcronize() {
        // to do nothing
    }

    @Override
    public boolean hasUser() {
        return PelvevoPreferences.getString("user.email") != null;
    }

    @Override
    public boolean isExpired() {
        // The stored expiration is in milliseconds. A stored 0 means the token always counts as
        // expired.
        long now = Calendar.getInstance().getTimeInMillis();
        return now > PelvevoPreferences.getLong("token.expiration.date");
    }

    @Override
    public boolean isRegistered() {
        return PelvevoPreferences.getString("user.registration.email") != null;
    }

    @Override
    public void authenticate(String authenticationToken) {
        // to do nothing here
    }

    @Override
    public void saveRegistration(List<String> paramList) {
        // With a null list or fewer than two segments, both stored values are left unchanged.
        if (paramList == null || paramList.size() < 2) {
            return;
        }

        // For segments [register, T, D], the token is T and the device id is D; any earlier
        // segments are ignored.
        String token = paramList.get(paramList.size() - 2);
        String deviceId = paramList.get(paramList.size() - 1);

        PelvevoPreferences.putString("user.registration.token", token);
        PelvevoPreferences.putString("user.registration.device.id.returned", deviceId);
    }
}
