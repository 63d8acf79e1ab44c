package com.pelvevo.mazarsliveapp.backend.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.Login;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.backend.webservice.adapter.FullDateAdapter;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RArticle;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RChannel;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RLogin;
import com.pelvevo.mazarsliveapp.backend.webservice.data.RUser;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ArticleJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.ChannelJsonMapper;
import com.pelvevo.mazarsliveapp.backend.webservice.mapper.UserJsonMapper;
import com.pelvevo.mazarsliveapp.util.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One synchronisation run, shared by DataSyncService and SyncJobService: logs in with the
 * registration token saved from the confirmation link (or refreshes an expired token), then
 * fetches the user, the channels and the articles into the local database. A run that is not a
 * background one ends with the DATA_SYNCHRONIZED broadcast, whatever its outcome.
 */
public class SyncProcess {

    private static final String TAG = SyncProcess.class.getSimpleName();

    private final boolean mBackground;

    public SyncProcess(boolean background) {
        mBackground = background;
    }

    /**
     * @param onFinished run when the sync has ended (may be null)
     */
    public void initSync(final Runnable onFinished) {
        final String email = PelvevoPreferences.getString("user.registration.email");
        final String registrationToken = PelvevoPreferences.getString("user.registration.token");
        final UserStore userStore = new UserStore();

        if (email != null && registrationToken != null) {
            String deviceId = PelvevoPreferences.getString("user.registration.device.id.returned",
                    PelvevoPreferences.getString("user.registration.device.id"));
            userStore.loginUser(email, registrationToken, deviceId, new ObjectStore.Callback<Login>() {
                @Override
                public void onReceive(Login login) {
                    saveLogin(login, email);
                    // The confirmation token has been used.
                    PelvevoPreferences.putString("user.registration.token", null);
                    fetchData(onFinished);
                }

                @Override
                public void onError(String message) {
                    // Splash also saves the path of a deeplink as a registration: a reader who is
                    // already signed in keeps the session, loses that token and is synchronized.
                    Log.w(TAG, "login failed: " + message);
                    if (PelvevoPreferences.getString("token.access") != null) {
                        PelvevoPreferences.putString("user.registration.token", null);
                        initSync(onFinished);
                    } else {
                        finish(onFinished);
                    }
                }
            });
        } else if (PelvevoPreferences.getString("token.access") == null) {
            finish(onFinished);
        } else if (Calendar.getInstance().getTimeInMillis() > PelvevoPreferences.getLong("token.expiration.date")
                && Calendar.getInstance().getTimeInMillis() <= PelvevoPreferences.getLong("token.refresh.last") + 5000L) {
            // A refresh is already on its way (the foreground listener's) and UserStore sends no
            // other within 5 s: wait for its answer, then decide again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> initSync(onFinished), 200);
        } else if (Calendar.getInstance().getTimeInMillis() > PelvevoPreferences.getLong("token.expiration.date")) {
            userStore.loginUser(PelvevoPreferences.getString("token.refresh"), new ObjectStore.Callback<Login>() {
                @Override
                public void onReceive(Login login) {
                    saveLogin(login, PelvevoPreferences.getString("user.email"));
                    fetchData(onFinished);
                }

                @Override
                public void onError(String message) {
                    Log.w(TAG, "token refresh failed: " + message);
                    finish(onFinished);
                }
            });
        } else {
            fetchData(onFinished);
        }
    }

    /**
     * Local sync of the demo account: its data ships with the app as assets (demo/*.json), so
     * nothing is asked of the server.
     */
    public void initFakeSync(String email) {
        AssetReader reader = new AssetReader();
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new FullDateAdapter()).create();

        RLogin rLogin = gson.fromJson(reader.read("demo/login.json"), RLogin.class);
        Login login = new Login();
        login.accessToken = rLogin.accessToken;
        login.refreshToken = rLogin.refreshToken;
        login.tokenType = rLogin.tokenType;
        login.expiresIn = rLogin.expiresIn;
        saveLogin(login, email);

        RUser rUser = gson.fromJson(reader.read("demo/user.json"), RUser.class);
        rUser.email = email;
        reader.addOrUpdate(new UserJsonMapper().map(rUser));

        List<RChannel> rChannels = gson.fromJson(reader.read("demo/channels.json"), new TypeToken<List<RChannel>>() {}.getType());
        List<Channel> channels = new ArrayList<>();
        for (RChannel rChannel : rChannels) {
            channels.add(new ChannelJsonMapper().map(rChannel));
        }
        new ChannelStore().addOrUpdateDeep(channels);

        List<RArticle> rArticles = gson.fromJson(reader.read("demo/articles.json"), new TypeToken<List<RArticle>>() {}.getType());
        List<Article> articles = new ArrayList<>();
        for (RArticle rArticle : rArticles) {
            articles.add(new ArticleJsonMapper().map(rArticle));
        }
        new ArticleStore().addOrUpdateDeep(articles);

        finish(null);
    }

    private void saveLogin(Login login, String email) {
        PelvevoPreferences.putString("token.access", login.accessToken);
        PelvevoPreferences.putString("token.refresh", login.refreshToken);
        PelvevoPreferences.putString("token.type", login.tokenType);
        PelvevoPreferences.putLong("token.expiration.date", (Calendar.getInstance().getTimeInMillis() / 1000 + login.expiresIn) * 1000);
        PelvevoPreferences.putString("user.email", email);
    }

    /**
     * User, then channels, then articles; a failed step doesn't stop the next one.
     */
    private void fetchData(final Runnable onFinished) {
        new UserStore().retrieveUser(PelvevoPreferences.getString("user.email"),
                then("user", () -> fetchChannels(onFinished)), false, true);
    }

    private void fetchChannels(final Runnable onFinished) {
        new ChannelStore().retrieveChannels(then("channels", () -> fetchArticles(onFinished)), false, true);
    }

    private void fetchArticles(final Runnable onFinished) {
        new ArticleStore().retrieveArticles(then("articles", () -> finish(onFinished)), false, true);
    }

    /**
     * A callback that goes on with the next step whether the step succeeded or not.
     */
    private static <T> ObjectStore.Callback<T> then(final String step, final Runnable next) {
        return new ObjectStore.Callback<T>() {
            @Override
            public void onReceive(T item) {
                next.run();
            }

            @Override
            public void onError(String message) {
                Log.w(TAG, step + " not synchronized: " + message);
                next.run();
            }
        };
    }

    private void finish(Runnable onFinished) {
        if (!mBackground) {
            Intent intent = new Intent(Constants.BROADCAST_ACTION_DATA_SYNCHRONIZED);
            intent.setPackage(PelvevoApplication.getContext().getPackageName());
            PelvevoApplication.getContext().sendBroadcast(intent);
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }

    /**
     * Gives the sync access to the stores' asset loading.
     */
    private static class AssetReader extends UserStore {
        String read(String path) {
            return loadJsonFromAsset(path);
        }
    }
}
