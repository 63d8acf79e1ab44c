/*
 * Exercises the bookmarks tab. It starts empty, with the placeholder shown. While the home tab is
 * showing, articles a4 and a5 are bookmarked straight through ArticleStore. Returning to the tab
 * must then list two rows. Opening a row must show ArticleFragment. After going back, unchecking
 * the bookmark box on the top row removes one row at a time until the placeholder returns and the
 * store reports neither article as bookmarked.
 */
package com.pelvevo.mazarsliveapp.ui.bookmark;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {

    @Test
    public void bookmarkedArticlesOpenAndUnbookmarkingRemovesRowsDownToThePlaceholder() {
        AppHost host = SignedIn.mainScreen();
        View tab = host.current().findViewById(R.id.navigation_bookmarks);
        tab.performClick();
        host.idle();
        assertTrue(content(host).requireView().findViewById(R.id.bookmarks_container_empty).isShown());

        // Switching away before the store changes means the next tap on the tab switches back to
        // it after both bookmarks exist.
        host.current().findViewById(R.id.navigation_home).performClick();
        ArticleStore store = new ArticleStore();
        store.bookmarkArticle(store.findById("a4"), null);
        store.bookmarkArticle(store.findById("a5"), null);
        host.idle();
        tab.performClick();
        host.idle();
        View screen = content(host).requireView();
        View empty = screen.findViewById(R.id.bookmarks_container_empty);
        RecyclerView list = screen.findViewById(R.id.bookmarks_recycler);
        assertFalse(empty.isShown());
        // getChildCount counts the laid-out row views, which here are the two bookmarked articles.
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).performClick();
        host.idle();
        assertEquals(ArticleFragment.class, content(host).getClass());
        host.back();

        // The second row's title is read before the first row is removed, because after the
        // removal that title must appear at position 0.
        String kept = ((TextView) list.getChildAt(1).findViewById(R.id.article_txt_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.article_check_bookmark).performClick();
        host.idle();
        // The adapter's item count, not the number of laid-out children, confirms that one
        // bookmark is gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept, ((TextView) list.getChildAt(0).findViewById(R.id.article_txt_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.article_check_bookmark).performClick();
        host.idle();
        // The empty view was looked up before the removals, so this is the same view instance
        // becoming shown again.
        assertTrue(empty.isShown());
        assertFalse(store.findById("a4").isBookmarked());
        assertFalse(store.findById("a5").isBookmarked());
    }
}
