package com.pelvevo.mazarsliveapp.ui.trending;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checks the trending tab for a signed-in reader. The bottom navigation's trending item puts the
 * trending screen into the content frame, and its list holds all nine seed articles. Ticking a
 * row's bookmark box saves the bookmark in the local article store, and tapping the row replaces
 * the screen with ArticleFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendingFragmentTest {

    @Test
    public void trendingArticlesFromTheServerBookmarkAndOpen() {
        AppHost host = SignedIn.mainScreen();
        host.current().findViewById(R.id.navigation_trending).performClick();
        host.idle();
        RecyclerView list = content(host).requireView().findViewById(R.id.trending_recycler);
        assertTrue(list.isShown());
        // the year's trending articles: all nine seed articles
        assertEquals(9, list.getAdapter().getItemCount());

        // The first visible row's bookmark box.
        CheckBox bookmark = list.getChildAt(0).findViewById(R.id.article_check_bookmark);
        bookmark.performClick();
        host.idle();
        // The row is looked up again after idle, so the title and check state are the ones shown
        // now.
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.article_txt_title)).getText().toString();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.article_check_bookmark)).isChecked());
        // Every stored article with the shown title must be bookmarked.
        for (Article article : new ArticleStore().findAll()) {
            if (article.getTitle().equals(title)) {
                assertTrue(article.isBookmarked());
            }
        }

        // Tapping the row itself opens the article in the content frame.
        list.getChildAt(0).performClick();
        host.idle();
        assertEquals(ArticleFragment.class, content(host).getClass());
    }
}
