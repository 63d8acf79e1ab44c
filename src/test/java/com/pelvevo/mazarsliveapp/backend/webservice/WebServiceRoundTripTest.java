/*
 * Exercises the stores against the server TestServer starts, with real HTTP on localhost:
 * registration and sign-in through the mailed link, channel subscription, likes, bookmarks and
 * opens, and the server's refusals. Answers arrive on an io thread, so each call goes through
 * outcome, which parks the callback's result in a queue and waits for it. received then demands a
 * value and failure demands an error, while done adapts the stores' success-only callback. Tests
 * that need a session call signIn first to store an access token.
 */
package com.pelvevo.mazarsliveapp.backend.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.TestServer;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.ArticleLike;
import com.pelvevo.mazarsliveapp.backend.model.Channel;
import com.pelvevo.mazarsliveapp.backend.model.Login;
import com.pelvevo.mazarsliveapp.backend.model.Register;
import com.pelvevo.mazarsliveapp.backend.model.User;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.ui.splash.SplashPresenter;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The stores and callers against the stand-in server: real HTTP round trips on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceRoundTripTest {

    private final UserStore userStore = new UserStore();
    private final ChannelStore channelStore = new ChannelStore();
    private final ArticleStore articleStore = new ArticleStore();

    @Before
    public void setUp() {
        // Started before any request; repeated calls return the one instance kept in the system
        // properties.
        TestServer.start();
        // Main-thread and new-thread steps run on the thread that emits, so results arrive
        // without a looper; the requests still run on the io scheduler.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Local data is cleared so that answers come from the server rather than from rows left by
        // another test.
        userStore.clear();
        channelStore.clear();
        articleStore.clear();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void registeredAddressSignsInWithItsMailedLink() {
        String email = signIn();

        // The signed-in address must come back as the user's email.
        User user = received(callback -> userStore.retrieveUser(email, callback, false, true));

        assertEquals(email, user.getEmail());
    }

    @Test
    public void subscriptionToAnOptionalChannelIsKeptByTheServer() {
        signIn();
        // Before any change, each channel is subscribed exactly when it is mandatory.
        List<Channel> channels = received(callback -> channelStore.retrieveChannels(callback, false, true));
        Channel optional = null;
        for (Channel channel : channels) {
            assertEquals(channel.isMandatory(), channel.isSubscribed());
            // Keeps the last optional channel seen.
            if (!channel.isMandatory()) optional = channel;
        }
        // Copied to a variable that is never reassigned, because the lambdas below can only
        // capture effectively final locals.
        Channel chosen = optional;

        done(callback -> channelStore.subscribeChannel(chosen, callback, false, true));

        assertTrue(this.<Boolean>received(callback -> channelStore.isChannelSubscribed(chosen, callback)));
    }

    @Test
    public void likeBookmarkAndOpenAreKeptByTheServer() {
        String email = signIn();
        List<Article> articles = received(callback -> articleStore.retrieveArticles(callback, false, true));
        Article article = articles.get(0);
        Article full = received(callback -> articleStore.retrieveArticle(article.getId(), callback, false, true));
        // The full article, unlike the list entry, carries a body with a paragraphs field.
        assertTrue(full.getBody().contains("\"paragraphs\""));
        // The like count from the list, taken before this test's like; the server's count must be
        // one higher afterwards.
        int likes = article.getLikes();

        done(callback -> articleStore.likeArticle(article, callback, false, true));
        done(callback -> articleStore.bookmarkArticle(article, callback, false, true));

        assertTrue(this.<Boolean>received(callback -> articleStore.isArticleLiked(article, callback)));
        assertEquals(likes + 1, (int) this.<Integer>received(callback -> articleStore.getArticleLikes(article, callback)));
        List<ArticleLike> likers = received(callback -> articleStore.retrieveArticleLikes(article.getId(), callback));
        // The list of likers must include this test's own address.
        assertTrue(likers.stream().anyMatch(like -> like.getEmail().equals(email)));
        assertTrue(this.<Boolean>received(callback -> articleStore.isArticleBookmarked(article, callback)));
        List<Article> bookmarks = received(callback -> articleStore.retrieveBookmarkedArticles(callback, false, true));
        assertTrue(bookmarks.stream().anyMatch(bookmark -> bookmark.getId().equals(article.getId())));

        done(callback -> articleStore.openArticle(article, callback, false, true));
        assertTrue(this.<Boolean>received(callback -> articleStore.isArticleOpened(article, callback)));
    }

    @Test
    public void reconnectWithinFiveSecondsOfTheLastIsRefused() {
        // A last refresh time of now puts the next login inside the refusal window, so it must
        // fail whatever the token.
        PelvevoPreferences.putLong("token.refresh.last", System.currentTimeMillis());

        this.<Login>failure(callback -> userStore.loginUser("any-refresh-token", callback));
    }

    @Test
    public void unknownTokenIsRefused() {
        PelvevoPreferences.putString("token.access", "not-a-token");

        // An unknown token is refused, with the HTTP status code as the message.
        assertEquals("401", this.<List<Article>>failure(callback -> articleStore.retrieveArticles(callback, false, true)));
    }

    @Test
    public void unknownArticleIsReportedAsNotFound() {
        signIn();

        String message = this.<Article>failure(callback -> articleStore.retrieveArticle("no-such-article", callback, false, true));

        // A missing article is reported with the app's own not-found string rather than the raw
        // status.
        assertEquals(PelvevoApplication.getContext().getString(R.string.error_article_not_found), message);
    }

    //==============================================================================================

    /**
     * Registers a new address, reads the mailed link as the splash screen does, signs in with it
     * and stores the access token.
     */
    private String signIn() {
        // Eight characters of a UUID keep each address unique on the shared server.
        String email = "reader." + UUID.randomUUID().toString().substring(0, 8) + "@sample.example";
        this.<Register>received(callback -> userStore.registerUser(email, PelvevoApplication.getDeviceUId(), callback));
        // saveRegistration stores the registration token and the returned device id from the link,
        // and the login below reads both back from the preferences.
        new SplashPresenter(null).saveRegistration(Uri.parse(TestServer.confirmationLink(email)).getPathSegments());

        Login login = received(callback -> userStore.loginUser(email,
                PelvevoPreferences.getString("user.registration.token"),
                PelvevoPreferences.getString("user.registration.device.id.returned"), callback));

        assertNotNull(login.accessToken);
        // The server must give a positive lifetime; an expiresIn of 0 fails here.
        assertFalse(login.expiresIn <= 0);
        // Later requests pick the token up from the preferences.
        PelvevoPreferences.putString("token.access", login.accessToken);
        return email;
    }

    /**
     * Stands for a null result, because an ArrayBlockingQueue refuses null elements and a null
     * from poll means no answer.
     */
    private static final Object NULL = new Object();

    /**
     * Wraps an error message so that it can't be mistaken for a String result.
     */
    private static final class Failure {
        final String message;

        Failure(String message) {
            this.message = message;
        }
    }

    private static <T> Object outcome(Consumer<ObjectStore.Callback<T>> call) {
        // A capacity of 4 leaves room if a call answers more than once; only the first answer is
        // read.
        BlockingQueue<Object> queue = new ArrayBlockingQueue<>(4);
        call.accept(new ObjectStore.Callback<T>() {
            @Override
            public void onReceive(T item) {
                queue.add(item == null ? NULL : item);
            }

            @Override
            public void onError(String message) {
                queue.add(new Failure(message));
            }
        });
        try {
            // Waits up to 15 seconds for the answer from the io thread; a timeout gives null and
            // fails with "no answer".
            Object result = queue.poll(15, TimeUnit.SECONDS);
            assertNotNull("no answer", result);
            return result;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T received(Consumer<ObjectStore.Callback<T>> call) {
        Object result = outcome(call);
        if (result instanceof Failure) throw new AssertionError("error: " + ((Failure) result).message);
        // The NULL marker turns back into null, as the successes reported through done do.
        return result == NULL ? null : (T) result;
    }

    private <T> String failure(Consumer<ObjectStore.Callback<T>> call) {
        Object result = outcome(call);
        assertTrue("expected an error, got " + result, result instanceof Failure);
        return ((Failure) result).message;
    }

    /**
     * Turns a SimpleCallback success into onReceive(NULL), so done succeeds with null and fails on
     * any error.
     */
    private void done(Consumer<ObjectStore.SimpleCallback> call) {
        this.<Object>received(callback -> call.accept(new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                callback.onReceive(NULL);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }));
    }
}
