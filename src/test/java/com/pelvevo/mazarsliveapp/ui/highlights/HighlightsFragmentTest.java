/*
 * Opens the highlights tab (the navigation_notifications item) from a signed-in main screen. It
 * checks that the list holds three articles with the first two titles in order, and that tapping
 * the second row opens ArticleFragment.
 */
package com.pelvevo.mazarsliveapp.ui.highlights;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.article.ArticleFragment;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HighlightsFragmentTest {

    @Test
    public void highlightedArticlesAreListedAndOpen() {
        AppHost host = SignedIn.mainScreen();
        host.current().findViewById(R.id.navigation_notifications).performClick();
        host.idle();
        RecyclerView list = content(host).requireView().findViewById(R.id.highlights_recycler);
        // the three highlighted seed articles, newest first
        assertEquals(3, list.getAdapter().getItemCount());
        // Only the first two laid-out rows are read by title, while the adapter count above also
        // covers the third.
        assertEquals("Annual results: a year of growth", ((TextView) list.getChildAt(0).findViewById(R.id.article_txt_title)).getText().toString());
        assertEquals("Partners' conference", ((TextView) list.getChildAt(1).findViewById(R.id.article_txt_title)).getText().toString());

        list.getChildAt(1).performClick();
        host.idle();
        assertEquals(ArticleFragment.class, content(host).getClass());
    }
}
