/*
 * Sets up the app process and keeps the login session fresh. On creation it installs MultiDex,
 * initializes Realm with its default configuration, registers for foreground changes and
 * connectivity broadcasts, and sets up the Vimeo API client. Each return to the foreground checks
 * the stored token expiry. Once that time has passed, it logs in again with the stored refresh
 * token and writes the new token fields back to preferences. The application instance is also kept
 * in a static field for code that has no Context.
 */
package com.pelvevo.mazarsliveapp;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.multidex.MultiDex;

import com.pelvevo.mazarsliveapp.backend.database.RealmConfig;
import com.pelvevo.mazarsliveapp.backend.model.Login;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.backend.util.NetworkChangeReceiver;
import com.pelvevo.mazarsliveapp.util.Foreground;
import com.vimeo.networking2.Authenticator;
import com.vimeo.networking2.User;
import com.vimeo.networking2.VimeoApiClient;
import com.vimeo.networking2.VimeoCallback;
import com.vimeo.networking2.VimeoResponse;
import com.vimeo.networking2.config.VimeoApiConfiguration;

import io.realm.Realm;

import java.util.Calendar;
import java.util.UUID;

import okhttp3.CacheControl;

public class PelvevoApplication extends Application implements Foreground.Listener {

    /**
     * Set in onCreate and never cleared, so getContext returns null if called before onCreate
     * runs.
     */
    private static Context sContext;

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes held in secondary dex files can load from the start of
        // the process.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = this;

        // Initialize Realm (just once per application)
        Realm.init(this);
        // Must come after Realm.init, because building a RealmConfiguration needs Realm to be
        // initialized; the call also makes that configuration Realm's default.
        RealmConfig.init();

        // Track foreground/background transitions
        Foreground.init(this);
        Foreground.get(this).addListener(this);

        // Connectivity changes reach receivers registered at run time only.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        VimeoApiConfiguration.Builder builder = new VimeoApiConfiguration.Builder(getString(R.string.vimeo_access_token));
        builder.withCacheDirectory(getCacheDir());
        // The authenticator is set up first because the client below takes
        // Authenticator.instance(); build() runs twice, so each gets its own configuration from
        // the same builder.
        Authenticator.initialize(builder.build());
        VimeoApiClient.initialize(builder.build(), Authenticator.instance());

        // FORCE_CACHE has OkHttp answer only from the cache directory set above, with no network
        // request.
        VimeoApiClient.instance().fetchCurrentUser(
                null,
                CacheControl.FORCE_CACHE,
                new VimeoCallback<User>() {
                    @Override
                    public void onError(VimeoResponse.Error error) {

                    }

                    @Override
                    public void onSuccess(VimeoResponse.Success<User> success) {

                    }
                }
        );
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Foreground.get(this).removeListener(this);
    }

    @Override
    public void onBecameForeground() {

        Calendar now = Calendar.getInstance();

        // A stored expiry of 0 skips the refresh; otherwise the refresh runs only when the current
        // time in milliseconds is past the stored expiry.
        if(PelvevoPreferences.getLong("token.expiration.date") != 0L
                && now.getTimeInMillis() > PelvevoPreferences.getLong("token.expiration.date")){

            String refreshToken = PelvevoPreferences.getString("token.refresh");

            UserStore userStore = new UserStore();
            userStore.loginUser(refreshToken,
                    new ObjectStore.Callback<Login>() {
                        @Override
                        public void onReceive(Login login) {
                            if(login != null){


                                PelvevoPreferences.putString("token.access", login.accessToken);
                                PelvevoPreferences.putString("token.refresh", login.refreshToken);
                                PelvevoPreferences.putString("token.type", login.tokenType);
                                // The expiry is rebuilt in milliseconds from whole seconds: at
                                // 10,500 ms with expiresIn 3600, it stores (10 + 3600) * 1000 =
                                // 3,610,000, dropping the half second.
                                PelvevoPreferences.putLong("token.expiration.date", (Calendar.getInstance().getTimeInMillis() / 1000 + login.expiresIn) * 1000);

                            }
                        }

                        @Override
                        public void onError(String error) {

                        }
                    }
            );
        }

    }

    @Override
    public void onBecameBackground() {
        // App goes to background.
    }

    public static String getDeviceUId() {
        // Each call makes a new random UUID, so a caller that needs a stable value must keep the
        // first result.
        return UUID.randomUUID().toString();
    }

    public static Context getContext(){
        return sContext;
    }
}
