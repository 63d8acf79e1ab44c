/*
 * Covers the home feed of a signed-in user. The first test turns system notifications off before
 * sign-in so that a prompt dialog is expected. It answers the prompt with its negative button,
 * then checks the pager, its indicator, the row count, auto-advance and pull-to-refresh. The
 * second test bookmarks from a pager page and then from a list row, checking ArticleStore and the
 * server each time, and for the page it also checks that the rows are untouched. The third test
 * taps rows, toolbar icons and menu items, and expects each to open its screen and Back to return
 * to HomeFragment.
 */
package com.pelvevo.mazarsliveapp.ui.home;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;
import com.pelvevo.mazarsliveapp.ui.search.SearchFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void feedShowsPagerAndListOfSubscribedChannelsRefreshesAndPromptsForNotifications() {
        Context app = RuntimeEnvironment.getApplication();
        // System notifications are disabled through the NotificationManager shadow before the main
        // screen opens, so the prompt is expected at launch.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        AppHost host = SignedIn.mainScreen();
        MainActivity main = (MainActivity) host.current();

        // The latest dialog is taken to be the prompt shown when the main screen opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.alert_tui_pushsystemmessage), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Push notifications are switched off first, so the true value read after the click can
        // only come from handling the negative button.
        UAirship.shared().getPushManager().setUserNotificationsEnabled(false);
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.idle();
        assertFalse(prompt.isShowing());
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());

        ViewPager pager = main.findViewById(R.id.viewpager);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        // The pager has four pages and the indicator has one child per page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.pager_indicator)).getChildCount());
        // 8 of the 9 articles belong to a subscribed channel ("Our new client portal" is Digital only)
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(host.screen().contains("Annual results: a year of growth"));
        assertFalse(host.screen().contains("Our new client portal"));
        // With the current page p, advancing four seconds must land on (p + 1) % 4; for example,
        // page 3 wraps to 0.
        int page = pager.getCurrentItem();
        // Moves the main looper's clock forward four seconds, running any callbacks that come due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals((page + 1) % 4, pager.getCurrentItem());

        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        SignedIn.pullToRefresh(swipe);
        // Refreshing must be on right after the pull and off after idling, with the row count
        // unchanged at 4.
        assertTrue(swipe.isRefreshing());
        host.idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void bookmarkOnAPagerPageLeavesTheListAloneAndOnARowChecksIt() {
        AppHost host = SignedIn.mainScreen();
        MainActivity main = (MainActivity) host.current();
        ViewPager pager = main.findViewById(R.id.viewpager);
        RecyclerView list = main.findViewById(R.id.recycler_home);
        // The row titles are captured before any bookmark so they can be compared afterwards.
        List<String> rows = titles(list);

        // This is the pager's first child view; its title is used to look up the matching Article.
        View page = pager.getChildAt(0);
        Article pageArticle = byTitle(((TextView) page.findViewById(R.id.article_txt_title)).getText());
        // Bookmarking from the page must update both the store and the server, leave the row order
        // as it was, and leave every row checkbox unchecked.
        page.findViewById(R.id.article_iv_bookmark).performClick();
        host.idle();
        assertTrue(new ArticleStore().findById(pageArticle.getId()).isBookmarked());
        assertTrue(bookmarkedOnServer(host, pageArticle));
        assertEquals(rows, titles(list));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.article_check_bookmark)).isChecked());
        }
        // The second tap removes the bookmark again in both places, so nothing is bookmarked when
        // the row step begins.
        page.findViewById(R.id.article_iv_bookmark).performClick();
        host.idle();
        assertFalse(new ArticleStore().findById(pageArticle.getId()).isBookmarked());
        assertFalse(bookmarkedOnServer(host, pageArticle));

        // Row 1 is used, and its article is found from the title saved earlier in rows.get(1).
        View row = list.getChildAt(1);
        row.findViewById(R.id.article_check_bookmark).performClick();
        host.idle();
        Article rowArticle = byTitle(rows.get(1));
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.article_check_bookmark)).isChecked());
        assertTrue(new ArticleStore().findById(rowArticle.getId()).isBookmarked());
        assertTrue(bookmarkedOnServer(host, rowArticle));
    }

    /**
     * Asks ArticleStore whether the article is bookmarked, idles the host so the callback can run,
     * and returns the answer. If only onError runs, the reference stays null and unboxing it for
     * the return throws NullPointerException.
     */
    private static boolean bookmarkedOnServer(AppHost host, Article article) {
        AtomicReference<Boolean> onServer = new AtomicReference<>();
        new ArticleStore().isArticleBookmarked(article, new ObjectStore.Callback<Boolean>() {
            @Override
            public void onReceive(Boolean bookmarked) {
                onServer.set(bookmarked);
            }

            @Override
            public void onError(String message) {
            }
        });
        host.idle();
        return onServer.get();
    }

    @Test
    public void rowsButtonsAndMenuOpenTheirScreens() {
        AppHost host = SignedIn.mainScreen();
        MainActivity main = (MainActivity) host.current();
        RecyclerView list = main.findViewById(R.id.recycler_home);

        // Each tap is followed by assertOpensThenBack, so every step starts again from
        // HomeFragment.
        list.getChildAt(0).performClick();
        assertOpensThenBack(host, ArticleFragment.class);
        // Tapping the channel title on the first row must open ChannelDetailFragment, not the
        // article.
        list.getChildAt(0).findViewById(R.id.article_txt_channel_title).performClick();
        assertOpensThenBack(host, ChannelDetailFragment.class);
        main.findViewById(R.id.iv_search).performClick();
        assertOpensThenBack(host, SearchFragment.class);
        main.findViewById(R.id.iv_settings).performClick();
        assertOpensThenBack(host, SettingsFragment.class);
        // Robolectric's activity shadow performs the options-menu selection as if the user had
        // picked the item.
        shadowOf(main).clickMenuItem(R.id.home_search);
        assertOpensThenBack(host, SearchFragment.class);
        // The channels menu item is not followed by Back; it must open selection and also move the
        // bottom navigation to the channels item.
        shadowOf(main).clickMenuItem(R.id.home_channels);
        host.idle();
        assertEquals(ChannelsSelectionFragment.class, content(host).getClass());
        assertEquals(R.id.navigation_channels, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    /**
     * Idles, checks the expected screen, presses Back and checks that HomeFragment is shown again.
     */
    private static void assertOpensThenBack(AppHost host, Class<?> screen) {
        host.idle();
        assertEquals(screen, content(host).getClass());
        host.back();
        assertEquals(HomeFragment.class, content(host).getClass());
    }

    /**
     * Only laid-out rows are read, in their on-screen order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.article_txt_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Searches every article from ArticleStore.findAll and uses contentEquals to compare the
     * String title with any CharSequence. With no match it throws AssertionError naming the title.
     */
    private static Article byTitle(CharSequence title) {
        for (Article article : new ArticleStore().findAll()) {
            if (article.getTitle().contentEquals(title)) {
                return article;
            }
        }
        throw new AssertionError("No article " + title);
    }
}
