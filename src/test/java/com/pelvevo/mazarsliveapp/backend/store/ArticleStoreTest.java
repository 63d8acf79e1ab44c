/*
 * Checks the article store's local queries over the in-memory database: the ordering of a channel
 * feed, a case-insensitive title search and a local bookmark. Each test starts from the same three
 * channels and four articles. The Rx schedulers are replaced so that every store callback has
 * fired by the time the store call returns.
 */
package com.pelvevo.mazarsliveapp.backend.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.model.Channel;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

/**
 * The stores' local paths over the in-memory database.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleStoreTest {

    private final ChannelStore channelStore = new ChannelStore();
    private final ArticleStore articleStore = new ArticleStore();
    /**
     * Three channels; each article below belongs to exactly one of them, and a4 is the only one in
     * Audit.
     */
    private final Channel economy = new Channel("c1", "Economy", "#112233", null);
    private final Channel tax = new Channel("c2", "Tax", "#445566", null);
    private final Channel audit = new Channel("c3", "Audit", "#778899", null);

    @Before
    public void setUp() {
        // The stores' background and main-thread steps run in line, so callbacks come before the
        // asserts.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Both stores are emptied before seeding, so each test sees only these four articles.
        channelStore.clear();
        articleStore.clear();
        channelStore.addOrUpdate(Arrays.asList(economy, tax, audit));
        // Times are in seconds (a1 is 1, a2 is 3, a3 is 2, a4 is 4), and a3 is the only sticky
        // article.
        articleStore.addOrUpdateDeep(Arrays.asList(
                article("a1", "Markets in spring", 1, 0, economy),
                article("a2", "Tax News", 3, 0, tax),
                article("a3", "Welcome", 2, 1, economy),
                article("a4", "Audit calendar", 4, 0, audit)));
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later test classes don't inherit the trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void articlesOfChannelsComeStickyFirstThenNewestFirst() {
        // Only Economy and Tax are asked for, so a4 in Audit is left out. Sticky a3 leads despite
        // its time of 2, then a2 (time 3) comes before a1 (time 1).
        List<Article> articles = received(callback ->
                articleStore.retrieveArticlesOrdered(Arrays.asList(economy, tax), callback, true, false));

        assertEquals(Arrays.asList("a3", "a2", "a1"), ids(articles));
    }

    @Test
    public void titleSearchIgnoresCase() {
        // The lower-case query still matches the title Tax News, and the Tax channel name pulls in
        // no other article.
        List<Article> articles = received(callback -> articleStore.retrieveArticles("tax news", callback, true, false));

        assertEquals(Collections.singletonList("a2"), ids(articles));
    }

    @Test
    public void articleBookmarkedLocallyIsAmongBookmarked() {
        List<String> done = new ArrayList<>();
        // With true, false the bookmark is made locally; the assertion at the end shows it stays
        // dirty, waiting to be sent.
        articleStore.bookmarkArticle(articleStore.findById("a4"), new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
                done.add("ok");
            }

            @Override
            public void onError(String message) {
                fail(message);
            }
        }, true, false);

        // Exactly one success, received before this line because the schedulers run in line.
        assertEquals(1, done.size());
        List<Article> bookmarked = received(callback -> articleStore.retrieveBookmarkedArticles(callback, true, false));
        assertEquals(Collections.singletonList("a4"), ids(bookmarked));
        assertTrue(articleStore.findAllDirty().get(0).isBookmarkDirty());
    }

    @Test
    public void clearedStoreIsEmpty() {
        articleStore.clear();

        assertTrue(articleStore.findAll().isEmpty());
    }

    private static Article article(String id, String title, long time, int sticky, Channel channel) {
        Article article = new Article();
        article.setId(id);
        article.setTitle(title);
        // Seconds are turned into milliseconds for Date, so time 3 is 3000 ms after the epoch.
        article.setDate(new Date(time * 1000));
        article.setSticky(sticky);
        article.setChannels(Collections.singletonList(channel));
        return article;
    }

    private static List<String> ids(List<Article> articles) {
        List<String> ids = new ArrayList<>();
        for (Article article : articles) {
            ids.add(article.getId());
        }
        return ids;
    }

    /**
     * Calls a store method with a collecting callback and returns its single result; an error, or
     * any count other than one, fails the test.
     */
    private static <T> T received(Consumer<ObjectStore.Callback<T>> call) {
        List<T> items = new ArrayList<>();
        call.accept(new ObjectStore.Callback<T>() {
            @Override
            public void onReceive(T item) {
                items.add(item);
            }

            @Override
            public void onError(String message) {
                fail(message);
            }
        });
        assertEquals(1, items.size());
        return items.get(0);
    }
}
