/*
 * Tests MainActivity navigation for a signed-in user. Bottom navigation must reach five tabs, and
 * Back must return to Home and then finish the activity. Up and Back must both close channel
 * detail when it is opened over the channels tab. A replaced access token must make a restart of
 * MainActivity show one server-error toast. Each deep link must open its fragment inside
 * MainActivity.
 */
package com.pelvevo.mazarsliveapp.ui.main;

import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.bookmark.BookmarksFragment;
import com.pelvevo.mazarsliveapp.ui.channel.ChannelsFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.highlights.HighlightsFragment;
import com.pelvevo.mazarsliveapp.ui.home.HomeFragment;
import com.pelvevo.mazarsliveapp.ui.settings.SettingsFragment;
import com.pelvevo.mazarsliveapp.ui.trending.TrendingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomNavigationOpensEachTabAndBackGoesHomeThenLeaves() {
        AppHost host = SignedIn.mainScreen();
        MainActivity main = (MainActivity) host.current();
        assertEquals(HomeFragment.class, content(host).getClass());

        // items and screens are parallel arrays, so index i pairs a tab with its fragment; Home
        // comes last, so the loop ends on HomeFragment.
        int[] items = {R.id.navigation_channels, R.id.navigation_trending, R.id.navigation_notifications, R.id.navigation_bookmarks, R.id.navigation_home};
        Class<?>[] screens = {ChannelsFragment.class, TrendingFragment.class, HighlightsFragment.class, BookmarksFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            host.idle();
            assertEquals(screens[i], content(host).getClass());
        }

        // From Trending, the first Back returns to Home and reselects the home item, and a second
        // Back from Home finishes the activity.
        main.findViewById(R.id.navigation_trending).performClick();
        host.idle();
        host.back();
        assertEquals(HomeFragment.class, content(host).getClass());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        host.back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void upAndBackCloseAScreenOpenedOverATab() {
        AppHost host = SignedIn.mainScreen();
        MainActivity main = (MainActivity) host.current();
        main.findViewById(R.id.navigation_channels).performClick();
        host.idle();
        RecyclerView channels = main.findViewById(R.id.mychannels_recycler);

        channels.getChildAt(0).performClick();
        host.idle();
        assertEquals(ChannelDetailFragment.class, content(host).getClass());
        // The DISPLAY_HOME_AS_UP bit must be set while the detail screen shows and cleared once up
        // returns to the channels tab.
        assertNotEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        clickUp(main);
        host.idle();
        assertEquals(ChannelsFragment.class, content(host).getClass());
        assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        channels.getChildAt(0).performClick();
        host.idle();
        host.back();
        assertEquals(ChannelsFragment.class, content(host).getClass());
    }

    @Test
    public void channelsTheServerRefusesShowAServerError() {
        AppHost host = SignedIn.mainScreen();
        // The toast count is recorded first, so exactly one new toast is expected after the
        // restart.
        int toasts = ShadowToast.shownToastCount();
        // The stored access token is replaced before the restart below, so the restart runs with
        // it.
        PelvevoPreferences.putString("token.access", "no-longer-valid");

        // MainActivity.start is called with null as its second argument, on the current activity.
        MainActivity.start(host.current(), null);
        host.idle();

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(host.current().getString(R.string.alert_tui_servererror), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the toolbar's up arrow. */
    private static void clickUp(MainActivity main) {
        // Every ImageButton child of the toolbar is clicked, and the up arrow is expected to be
        // among them; if there is none, nothing is clicked.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void deeplinksOpenTheirScreens() {
        AppHost host = SignedIn.mainScreen();
        String[] links = {"channels", "channels/edit", "channels/audit", "articles/a4", "settings", "bookmarks"};
        Class<?>[] screens = {ChannelsFragment.class, ChannelsSelectionFragment.class, ChannelDetailFragment.class,
                ArticleFragment.class, SettingsFragment.class, BookmarksFragment.class};
        for (int i = 0; i < links.length; i++) {
            host.launch("mazarslive://app/" + links[i]);
            assertTrue(links[i], host.current() instanceof MainActivity);
            assertEquals(links[i], screens[i], content(host).getClass());
        }
    }
}
