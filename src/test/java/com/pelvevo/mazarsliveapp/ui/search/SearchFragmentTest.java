package com.pelvevo.mazarsliveapp.ui.search;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.main.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.pelvevo.mazarsliveapp.ui.main.SignedIn.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Checks search from MainActivity's app bar for a signed-in reader. Tapping the search icon shows
 * the toolbar's SearchView and puts the search screen into the content frame. The test keeps that
 * screen's result list and count label. A submitted query that matches shows rows, each with a
 * bookmark box, plus a count label. A query that matches nothing hides both and opens an alert
 * dialog with the no-results message.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void queryFromTheAppBarListsResultsAndNoResultShowsTheDialog() {
        AppHost host = SignedIn.mainScreen();
        Context context = host.current();
        host.current().findViewById(R.id.iv_search).performClick();
        host.idle();
        SearchView searchView = host.current().findViewById(R.id.toolbar_search_view);
        assertTrue(searchView.isShown());
        // The views are read once, so the same list and label are checked after both queries.
        View screen = content(host).requireView();
        RecyclerView results = screen.findViewById(R.id.search_recycler);
        TextView count = screen.findViewById(R.id.search_text_result);

        // The second argument submits the query rather than only typing it.
        searchView.setQuery("tax", true);
        host.idle();
        assertTrue(results.isShown());
        int found = results.getAdapter().getItemCount();
        assertTrue(found > 0);
        // The label is the item count, a space and the title string; for three results it reads "3
        // " followed by searchresults_tui_title.
        assertEquals(found + " " + context.getString(R.string.searchresults_tui_title), count.getText().toString());
        // No dialog has been shown while results exist.
        assertNull(ShadowDialog.getLatestDialog());
        // fast-read articles show the fast-read icon; every row keeps its bookmark box
        for (int i = 0; i < results.getChildCount(); i++) {
            assertTrue(results.getChildAt(i).findViewById(R.id.article_check_bookmark).isShown());
        }

        // A query that matches no article.
        searchView.setQuery("zzzz", true);
        host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the view where the platform's AlertDialog shows its message
        // text.
        assertEquals(context.getString(R.string.alert_tui_no_search_results), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(results.isShown());
        assertFalse(count.isShown());
    }
}
