/*
 * Opens articles through their deeplinks as a signed-in user from SignedIn, and checks what
 * ArticleFragment shows and what each control does. The controls are the body templates, the video
 * players, the mail, download, dial and web links, the calendar event, bookmark, like and share.
 * Actions that leave the app are checked through the newest intent in host.otherIntents, and
 * effects on the server through SignedIn.api. Each click is followed by host.idle() so the
 * resulting intent or request is in place before it is read.
 */
package com.pelvevo.mazarsliveapp.ui.article;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    private static Intent lastOther(AppHost host) {
        // The newest recorded intent; each check reads it right after the click that produced it.
        return host.otherIntents.get(host.otherIntents.size() - 1);
    }

    private static View open(AppHost host, String id) {
        // The deeplink path articles/<id> opens the article; the argument check confirms the
        // fragment got this id and not the one from a previous open.
        host.launch("mazarslive://app/articles/" + id);
        ArticleFragment fragment = SignedIn.content(host);
        assertEquals(id, fragment.getArguments().getString(ArticleFragment.ARG_ARTICLE_ID));
        return fragment.requireView();
    }

    @Test
    public void showsArticleBodyContactsAndAttachments() {
        AppHost host = SignedIn.start(SignedIn.newEmail());
        View view = open(host, "a1");
        ArticleFragment fragment = SignedIn.content(host);

        assertEquals("Annual results: a year of growth", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // Matches a capitalised month name, a two-digit day, a comma and a four-digit year.
        assertTrue(((TextView) view.findViewById(R.id.text_date)).getText().toString().matches("[A-Z][a-z]+ \\d{2}, \\d{4}"));
        assertEquals("Group News", ((TextView) view.findViewById(R.id.article_txt_channel_title)).getText().toString());
        assertNotNull(((ImageView) view.findViewById(R.id.image_article)).getDrawable());

        // Body templates: h2 and h3 titles, description, text with a list, quote, image.
        ViewGroup content = view.findViewById(R.id.layout_content);
        assertNotNull(SignedIn.text(content, "Key figures"));
        assertNotNull(SignedIn.text(content, "Watch the presentation"));
        assertNotNull(SignedIn.text(content, "The group closed the year with record revenue"));
        assertNotNull(SignedIn.text(content, "Revenue up 9%"));
        assertNotNull(SignedIn.text(content, "This year shows what we can achieve together."));
        assertNotNull(content.findViewById(R.id.iv_article));

        // YouTube video: the player cues the video; fullscreen hands it to the standalone player.
        YouTubePlayerSupportFragment youtube = null;
        // Scans the child fragments for the YouTube player; if there are several, the last one
        // found is used.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof YouTubePlayerSupportFragment) {
                youtube = (YouTubePlayerSupportFragment) child;
            }
        }
        assertEquals("M7lc1UVf-VE", youtube.getPlayer().getVideoId());
        youtube.getPlayer().setFullscreen(true);
        host.idle();
        assertEquals("https://www.youtube.com/watch?v=M7lc1UVf-VE", lastOther(host).getDataString());

        // Button with a mailto link starts a mail.
        SignedIn.text(content, "Ask a question").performClick();
        host.idle();
        Intent mail = lastOther(host);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first recipient and the subject come from the button's mail link.
        assertEquals("communications@sample.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Annual results", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Attachment: a download request.
        RecyclerView attachments = view.findViewById(R.id.recycler_attachment);
        // Clicking the first attachment queues exactly one download, for a file on the test
        // server's port.
        attachments.getChildAt(0).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://localhost:18089/files/annual-report.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());

        // Contact: dial, then the profile page.
        View contact = ((RecyclerView) view.findViewById(R.id.recycler_contact)).getChildAt(0);
        assertNotNull(SignedIn.text(contact, "Sophie Bernard"));
        // The call icon dials the contact's number; the profile icon then opens the contact's page
        // in WebActivity.
        contact.findViewById(R.id.image_call).performClick();
        host.idle();
        assertEquals(Intent.ACTION_DIAL, lastOther(host).getAction());
        assertEquals("tel:+33 1 23 45 67 89", lastOther(host).getDataString());
        contact.findViewById(R.id.image_profile).performClick();
        host.idle();
        WebView web = host.current().findViewById(R.id.webview);
        assertTrue(host.current() instanceof WebActivity);
        assertEquals("http://localhost:18089/pages/a1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void opensWebPagesVideoAndCalendar() {
        // Calendar permission is granted before the app starts, so the event click opens the
        // editor.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        AppHost host = SignedIn.start(SignedIn.newEmail());

        // Event: the calendar editor opens with the event filled in.
        View view = open(host, "a3");
        view.findViewById(R.id.article_iv_event).performClick();
        host.idle();
        Intent event = lastOther(host);
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        // The event's title and place arrive as extras of the calendar edit intent.
        assertEquals("Partners' conference", event.getStringExtra("title"));
        assertEquals("Paris, Palais des Congres", event.getStringExtra("eventLocation"));

        // Button with a web link opens the web page screen.
        SignedIn.text(view.findViewById(R.id.layout_content), "Register online").performClick();
        host.idle();
        assertEquals("http://localhost:18089/pages/a3", shadowOf((WebView) host.current().findViewById(R.id.webview)).getLastLoadedUrl());
        // Going back leaves the web page so that the next article can be opened.
        host.back();

        // Vimeo video: its embed is loaded into the template's web view.
        view = open(host, "a4");
        // The Vimeo template holds its own WebView, and the embed is loaded into it as data with a
        // base URL.
        WebView vimeo = (WebView) SignedIn.find(view.findViewById(R.id.layout_content), v -> v instanceof WebView);
        assertTrue(shadowOf(vimeo).getLastLoadDataWithBaseURL().data.contains("https://player.vimeo.com/video/76979871"));

        // "Read more" of a web article opens its page.
        view = open(host, "a7");
        // A web article shows the read-more section, and its button opens the article's page.
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_more).getVisibility());
        view.findViewById(R.id.button_more).performClick();
        host.idle();
        assertEquals("https://localhost:18089/pages/a7", shadowOf((WebView) host.current().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void bookmarksLikesSharesAndOpensRelated() {
        AppHost host = SignedIn.start(SignedIn.newEmail());
        View view = open(host, "a1");

        // Bookmark with the check box, then remove it with the menu item.
        CheckBox bookmark = view.findViewById(R.id.article_check_bookmark);
        bookmark.performClick();
        host.idle();
        // SignedIn.api reads the article's state from the server, so this checks the upload and
        // not just the check box.
        assertEquals("{\"is_bookmarked\":true}", SignedIn.api("articles/a1/bookmark"));
        // The menu item turns the bookmark off again.
        shadowOf(host.current()).clickMenuItem(R.id.article_bookmark);
        host.idle();
        assertEquals("{\"is_bookmarked\":false}", SignedIn.api("articles/a1/bookmark"));

        // Like, then unlike: the count on the server and the "liked by" line follow.
        int others = likes();
        // others holds the server's like count before this test's like; likedBy is the line that
        // names the likers.
        TextView likedBy = view.findViewById(R.id.text_likes);
        view.findViewById(R.id.layout_like).performClick();
        host.idle();
        assertEquals(others + 1, likes());
        // With others at 1 this reads "Liked by you and 1 other"; at 3 it reads "Liked by you and
        // 3 others".
        assertEquals("Liked by you and " + others + " other" + (others > 1 ? "s" : ""), likedBy.getText().toString());
        view.findViewById(R.id.layout_like).performClick();
        host.idle();
        assertEquals(others, likes());
        // After the unlike, the line still starts with "Liked by" but no longer names you.
        assertTrue(likedBy.getText().toString().startsWith("Liked by ") && !likedBy.getText().toString().contains("you"));

        // Share: a chooser for a text holding the article's deeplink.
        view.findViewById(R.id.article_iv_share).performClick();
        host.idle();
        // The newest intent is the chooser, and the share intent itself is its EXTRA_INTENT.
        Intent share = lastOther(host).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("mazarslive://app/articles/a1"));

        // Related trending article of the same channel: bookmark it from the list, then open it.
        View related = (View) SignedIn.text(view.findViewById(R.id.recycler_trending), "Partners' conference").getParent();
        // Climbs from the title's parent to the row that is a direct child of the RecyclerView, so
        // the bookmark box and the click belong to that article's row.
        while (!(related.getParent() instanceof RecyclerView)) {
            related = (View) related.getParent();
        }
        related.findViewById(R.id.article_check_bookmark).performClick();
        host.idle();
        assertEquals("{\"is_bookmarked\":true}", SignedIn.api("articles/a3/bookmark"));
        // Clicking the row opens a3 in a new ArticleFragment.
        related.performClick();
        host.idle();
        ArticleFragment opened = SignedIn.content(host);
        assertEquals("a3", opened.getArguments().getString(ArticleFragment.ARG_ARTICLE_ID));
        assertEquals("Partners' conference", ((TextView) opened.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Strips every non-digit from the likes answer, so a reply such as {"likes":12} gives 12.
     */
    private static int likes() {
        return Integer.parseInt(SignedIn.api("articles/a1/likes").replaceAll("\\D", ""));
    }
}
