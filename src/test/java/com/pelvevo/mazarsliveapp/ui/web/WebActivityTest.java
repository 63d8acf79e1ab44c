package com.pelvevo.mazarsliveapp.ui.web;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.article.SignedIn;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the in-app web screen opened from the settings' Terms of use row. The test adds each
 * loaded URL to the shadow WebView's history itself, then drives the page's WebViewClient. An http
 * link loads in the same WebView, and a mailto link becomes a send intent. Back first steps
 * through the page history, then leaves to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsPageMailsAndWalksBackThroughHistory() {
        AppHost host = SignedIn.start(SignedIn.newEmail());
        host.launch("mazarslive://app/settings");
        ((View) SignedIn.text(SignedIn.content(host).requireView(), "Terms of use").getParent().getParent()).performClick();
        host.idle();

        // The label sits two levels below the clickable row, hence the double getParent on the
        // line above.
        assertTrue(host.current() instanceof WebActivity);
        WebView web = host.current().findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://localhost:18089/terms", page.getLastLoadedUrl());
        page.pushEntryToHistory(page.getLastLoadedUrl()); // the engine shows the page

        // A link in the page loads in the same screen.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:18089/support"));
        // Returning true means the client handled the URL itself by loading it into the same
        // WebView.
        assertEquals("http://localhost:18089/support", page.getLastLoadedUrl());
        // History now holds terms, then support.
        page.pushEntryToHistory(page.getLastLoadedUrl());

        // A mailto link starts a mail.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@sample.example?subject=Terms"));
        host.idle();
        // The recipient travels as a string array with one entry, and the subject is taken from
        // the mailto query.
        Intent mail = host.otherIntents.get(host.otherIntents.size() - 1);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@sample.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Terms", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Back walks the history, then leaves the screen.
        host.back();
        // The first back moves from support to terms inside the WebView, and the screen stays.
        assertEquals("http://localhost:18089/terms", web.getUrl());
        assertTrue(host.current() instanceof WebActivity);
        // At the first history entry there is no page left to go back to, so the activity closes
        // and MainActivity shows again.
        host.back();
        assertTrue(host.current() instanceof MainActivity);
    }
}
