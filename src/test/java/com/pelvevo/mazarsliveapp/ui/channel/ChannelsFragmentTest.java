/*
 * Drives the channels tab from a signed-in main screen. The first test checks the subscribed
 * channel titles in order and opens Tax to reach ChannelDetailFragment with two articles. It then
 * pulls to refresh, waits for the spinner to stop, bookmarks the second article (checking both its
 * checkbox and ArticleStore) and opens the first. The second test checks that the edit box leads
 * to ChannelsSelectionFragment. channelsTab is the shared setup, and titles reads one TextView per
 * laid-out row.
 */
package com.pelvevo.mazarsliveapp.ui.channel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.channel.detail.ChannelDetailFragment;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionFragment;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelsFragmentTest {

    /**
     * Returns the host that idle() hands back, so callers start on the channels tab after pending
     * work has run.
     */
    private static AppHost channelsTab() {
        AppHost host = SignedIn.mainScreen();
        host.current().findViewById(R.id.navigation_channels).performClick();
        return host.idle();
    }

    @Test
    public void subscribedChannelOpensItsArticlesWhichRefreshBookmarkAndOpen() {
        AppHost host = channelsTab();
        RecyclerView channels = content(host).requireView().findViewById(R.id.mychannels_recycler);
        // The expected titles are in alphabetical order, which places Tax at index 3.
        assertEquals(Arrays.asList("Audit & Assurance", "Group News", "Our People", "Tax"), titles(channels, R.id.channel_txt_title));

        // Child 3 is the fourth title in the list above, "Tax".
        channels.getChildAt(3).performClick();
        host.idle();
        assertEquals(ChannelDetailFragment.class, content(host).getClass());
        View detail = content(host).requireView();
        RecyclerView articles = detail.findViewById(R.id.channel_detail_recycler);
        assertEquals(Arrays.asList("Finance law: what changes this year", "VAT on digital services"), titles(articles, R.id.article_txt_title));

        SwipeRefreshLayout swipe = detail.findViewById(R.id.swipe_container);
        SignedIn.pullToRefresh(swipe);
        // Refreshing must be reported right after the pull and must be cleared once the host
        // idles, with the two rows still there.
        assertTrue(swipe.isRefreshing());
        host.idle();
        assertFalse(swipe.isRefreshing());
        assertEquals(2, articles.getChildCount());

        articles.getChildAt(1).findViewById(R.id.article_check_bookmark).performClick();
        host.idle();
        assertTrue(((CheckBox) articles.getChildAt(1).findViewById(R.id.article_check_bookmark)).isChecked());
        // The store is checked for a9, the id the test pairs with the second row, "VAT on digital
        // services".
        assertTrue(new ArticleStore().findById("a9").isBookmarked());

        articles.getChildAt(0).performClick();
        host.idle();
        assertEquals(ArticleFragment.class, content(host).getClass());
    }

    @Test
    public void editBoxOpensChannelSelection() {
        AppHost host = channelsTab();
        content(host).requireView().findViewById(R.id.mychannels_container_edit).performClick();
        host.idle();
        assertEquals(ChannelsSelectionFragment.class, content(host).getClass());
    }

    /**
     * Only laid-out children are read, so rows not laid out are left out of the result.
     */
    private static List<String> titles(RecyclerView list, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return titles;
    }
}
