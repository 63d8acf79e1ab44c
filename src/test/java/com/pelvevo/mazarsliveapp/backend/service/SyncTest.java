/*
 * Drives the app's data sync end to end against the server TestServer starts. A fresh address is
 * registered and confirmed through its mailed link. A sync is then run through DataSyncService,
 * the foreground refresh, the connectivity receiver or the scheduled job, and the tests check
 * preferences, stores and broadcasts. Each request or sync is followed by host.idle(), and
 * assertions read state only after it. registerAndConfirm comes before any step that needs a
 * session; without it a sync only broadcasts.
 */
package com.pelvevo.mazarsliveapp.backend.service;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.TestServer;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.backend.model.Register;
import com.pelvevo.mazarsliveapp.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarsliveapp.ui.splash.SplashPresenter;
import com.pelvevo.mazarsliveapp.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The Robolectric application: the tests read its recorded broadcasts through shadowOf, and
     * one test calls it as the PelvevoApplication to signal the foreground.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    private String email;

    @Before
    public void setUp() {
        host = new AppHost();
        // A random address per test, because the server is a single instance for the whole JVM, so
        // addresses from different tests must not collide.
        email = "sync." + UUID.randomUUID() + "@sample.example";
    }

    /** Registers as the Authentication screen does and saves the mailed link as Splash does. */
    private void registerAndConfirm() {
        String deviceId = PelvevoApplication.getDeviceUId();
        // Holds whichever callback fires, a Register on success or the error message, so the
        // assertion below fails on an error as well as on no answer.
        AtomicReference<Object> done = new AtomicReference<>();
        new UserStore().registerUser(email, deviceId, new ObjectStore.Callback<Register>() {
            @Override
            public void onReceive(Register item) {
                done.set(item);
            }

            @Override
            public void onError(String message) {
                done.set(message);
            }
        });
        // The registration answer reaches the callback only once the host idles.
        host.idle();
        assertTrue(done.get() instanceof Register);
        // These two entries are stored as the Authentication screen stores them, before the mailed
        // link is saved.
        PelvevoPreferences.putString("user.registration.email", email);
        PelvevoPreferences.putString("user.registration.device.id", deviceId);
        // The link's path segments carry the confirmation data that saveRegistration stores; the
        // sync later signs in with it.
        new SplashPresenter(null).saveRegistration(Uri.parse(TestServer.confirmationLink(email)).getPathSegments());
    }

    private void runSync() {
        // Creates a fresh service and sends it one start command with flags 0 and start id 1.
        Robolectric.buildService(DataSyncService.class).create().startCommand(0, 1);
        host.idle();
    }

    @Test
    public void syncLogsInWithTheConfirmationTokenThenFetchesUserChannelsAndArticles() {
        registerAndConfirm();
        runSync();

        // A completed sign-in leaves an access token, the user's address and an expiry in the
        // future, and it consumes the pending registration token.
        assertNotNull(PelvevoPreferences.getString("token.access"));
        assertEquals(email, PelvevoPreferences.getString("user.email"));
        assertTrue(PelvevoPreferences.getLong("token.expiration.date") > System.currentTimeMillis());
        assertNull(PelvevoPreferences.getString("user.registration.token"));
        assertEquals(email, new UserStore().getCurrentUser().getEmail());
        assertFalse(new ChannelStore().findAll().isEmpty());
        assertFalse(new ArticleStore().findAll().isEmpty());
        // Any recorded broadcast with the synchronized action counts, since other broadcasts may
        // come before or after it.
        boolean broadcast = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            broadcast |= Constants.BROADCAST_ACTION_DATA_SYNCHRONIZED.equals(intent.getAction());
        }
        assertTrue(broadcast);
    }

    @Test
    public void syncWithoutRegistrationOnlyBroadcasts() {
        // Nothing was registered, so the sync has no session to sign in with.
        runSync();

        assertNull(PelvevoPreferences.getString("token.access"));
        assertTrue(new ArticleStore().findAll().isEmpty());
        assertEquals(Constants.BROADCAST_ACTION_DATA_SYNCHRONIZED, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void deeplinkSavedAsARegistrationKeepsTheSessionAndStillSyncs() {
        registerAndConfirm();
        runSync();
        String token = PelvevoPreferences.getString("token.access");
        // Emptying the articles makes the second sync's fetch visible.
        new ArticleStore().clear();
        // An article deeplink is saved through the same path as a confirmation link; the sync must
        // not treat its segments as a new registration and must keep the session.
        new SplashPresenter(null).saveRegistration(Uri.parse("mazarslive://app/articles/a1").getPathSegments());

        runSync();

        assertEquals(token, PelvevoPreferences.getString("token.access"));
        assertFalse(new ArticleStore().findAll().isEmpty());
    }

    @Test
    public void deeplinkSavedAsARegistrationWithAnExpiredTokenRefreshesItAndSyncs() {
        registerAndConfirm();
        runSync();
        String token = PelvevoPreferences.getString("token.access");
        // An expiry one second in the past marks the token expired, so the second sync has to
        // refresh it before it fetches.
        PelvevoPreferences.putLong("token.expiration.date", System.currentTimeMillis() - 1000);
        new ArticleStore().clear();
        new SplashPresenter(null).saveRegistration(Uri.parse("mazarslive://app/articles/a1").getPathSegments());

        runSync();

        // A new token and a future expiry show the refresh happened; refilled articles show the
        // fetch ran after it.
        assertNotEquals(token, PelvevoPreferences.getString("token.access"));
        assertFalse(new SplashPresenter(null).isExpired());
        assertFalse(new ArticleStore().findAll().isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedWhenTheAppComesToTheForeground() {
        registerAndConfirm();
        runSync();
        String oldToken = PelvevoPreferences.getString("token.access");
        PelvevoPreferences.putLong("token.expiration.date", System.currentTimeMillis() - 1000);
        // Checks the precondition: the expiry set above is seen as expired.
        assertTrue(new SplashPresenter(null).isExpired());

        // Setting up an activity brings the app to the foreground, which starts the token refresh.
        Robolectric.buildActivity(OnboardingActivity.class).setup();
        host.idle();

        assertNotEquals(oldToken, PelvevoPreferences.getString("token.access"));
        assertFalse(new SplashPresenter(null).isExpired());
    }

    @Test
    public void syncStartedWhileTheForegroundRefreshIsOnItsWayEndsWithTheRefreshedToken() {
        registerAndConfirm();
        runSync();
        String oldToken = PelvevoPreferences.getString("token.access");
        PelvevoPreferences.putLong("token.expiration.date", System.currentTimeMillis() - 1000);
        // The last refresh time is reset to zero so the refresh made by the first sync is not
        // counted as recent; WebServiceRoundTripTest shows a login refused when the last refresh
        // is too near.
        PelvevoPreferences.putLong("token.refresh.last", 0L);
        // Counts the broadcasts so far, so that only the ones sent by this sync are compared
        // below.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        // The service is created but not started, so its start can be placed right after the
        // foreground signal.
        DataSyncService service = Robolectric.buildService(DataSyncService.class).create().get();

        // As at a start: an activity resumed, so the foreground listener sent a refresh, and the
        // sync runs on the main thread before the looper delivers that refresh's answer.
        ((PelvevoApplication) app).onBecameForeground();
        // The refresh is in flight here and the sync starts before its answer is delivered; both
        // must settle on one new token.
        service.onStartCommand(new Intent(app, DataSyncService.class), 0, 1);
        host.idle();

        // Exactly one new broadcast: the sync finishes once even though two refresh paths met.
        assertEquals(broadcasts + 1, shadowOf(app).getBroadcastIntents().size());
        assertNotEquals(oldToken, PelvevoPreferences.getString("token.access"));
        assertFalse(new SplashPresenter(null).isExpired());
    }

    @Test
    public void likeAndBookmarkRefusedByTheServerReachItWhenTheNetworkChanges() {
        registerAndConfirm();
        runSync();
        ArticleStore store = new ArticleStore();
        Article article = store.findAll().get(0);
        String token = PelvevoPreferences.getString("token.access");
        // The server refuses this token, so the like and the bookmark fail to upload and both stay
        // marked dirty in the store.
        PelvevoPreferences.putString("token.access", "no-longer-valid");
        store.likeArticle(article, null);
        store.bookmarkArticle(article, null);
        host.idle();
        assertTrue(store.findById(article.getId()).isLikeDirty());
        assertTrue(store.findById(article.getId()).isBookmarkDirty());

        // The valid token is restored before the network event, so the uploads of the offline sync
        // are accepted.
        PelvevoPreferences.putString("token.access", token);
        // The network comes back: the receiver the application registered starts the offline sync.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.idle();

        // No dirty articles remain, and the store then reports the article as both liked and
        // bookmarked.
        assertTrue(store.findAllDirty().isEmpty());
        AtomicReference<Boolean> liked = new AtomicReference<>();
        store.isArticleLiked(article, callback(liked));
        AtomicReference<Boolean> bookmarked = new AtomicReference<>();
        store.isArticleBookmarked(article, callback(bookmarked));
        host.idle();
        assertTrue(liked.get());
        assertTrue(bookmarked.get());
    }

    @Test
    public void scheduledJobRunsTheSyncInTheBackground() {
        registerAndConfirm();
        runSync();
        new ArticleStore().clear();
        int broadcasts = shadowOf(app).getBroadcastIntents().size();

        // Schedules the job through the JobScheduler; exactly one job must be pending before the
        // host idles and runs it.
        SyncJobService.scheduleJob(app);
        assertEquals(1, ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().size());
        host.idle();

        assertFalse(new ArticleStore().findAll().isEmpty());
        // The broadcast count is unchanged: a sync run from the job sends no synchronized
        // broadcast, unlike the one started through DataSyncService.
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void demoAccountsFakeSyncFillsTheLocalDataFromTheAppsOwnAssets() {
        // The fake sync for a demo address fills the stores and a token at once, without waiting
        // for any request, and sends the synchronized broadcast.
        new SyncProcess(false).initFakeSync("demo.account@sample.example");

        // Synchronous and local: no request has been answered yet.
        assertEquals("demo.account@sample.example", new UserStore().getCurrentUser().getEmail());
        assertFalse(new ChannelStore().findAll().isEmpty());
        assertFalse(new ArticleStore().findAll().isEmpty());
        assertNotNull(PelvevoPreferences.getString("token.access"));
        assertEquals(Constants.BROADCAST_ACTION_DATA_SYNCHRONIZED, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    /**
     * Wraps an AtomicReference as a store callback. Errors are ignored and leave the reference
     * null, so a later assertTrue on it fails when it unboxes.
     */
    private static <T> ObjectStore.Callback<T> callback(AtomicReference<T> result) {
        return new ObjectStore.Callback<T>() {
            @Override
            public void onReceive(T item) {
                result.set(item);
            }

            @Override
            public void onError(String message) {
            }
        };
    }
}
