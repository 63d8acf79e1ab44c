/*
 * Shows a URL in an in-app WebView behind a transparent toolbar with an up button. Callers go
 * through start, which puts the URL and an article flag into the intent. initialize then sets a
 * client that keeps navigation inside the view, hands mailto links to an email app, and drives a
 * progress bar from the page start, progress and finish callbacks. Back steps through the WebView
 * history before it leaves the activity.
 */
package com.pelvevo.mazarsliveapp.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.databinding.ActivityWebBinding;
import com.pelvevo.mazarsliveapp.ui.base.view.BaseActivity;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Intent extra keys written by start and read back in initialize.
     */
    private static final String EXTRA_URL = "extra.url";
    private static final String EXTRA_FROM_ARTICLE = "extra.from_article";

    @Override
    protected ActivityWebBinding createViewBinding(LayoutInflater layoutInflater) {
        return ActivityWebBinding.inflate(layoutInflater);
    }

    /**
     * Shorthand for the three-argument start with the article flag set to false.
     */
    public static void start(Context context, String url) {
        start(context, url, false);
    }

    public static void start(Context context, String url, boolean isFromArticle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FROM_ARTICLE, isFromArticle);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        super.initialize();
        showToolbarUpButton(true);
        // The title is a single space, so no title text is visible.
        setToolbarTitle(" ");
        setToolbarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A mailto link is parsed into to, subject, body and cc and sent as an ACTION_SEND
                // intent. If no app can take it, the exception is swallowed, and the page reloads
                // either way. Returning true means the WebView never navigates to the mailto URL
                // itself.
                if (url.startsWith("mailto:")) {
                    MailTo mt = MailTo.parse(url);
                    Intent i = newEmailIntent(WebActivity.this, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // No mail app available; stay on the page.
                    }
                    view.reload();
                    return true;
                } else {
                    // Every other URL loads in this same WebView, not an external browser.
                    // Returning true tells the WebView that the override handled the load.
                    view.loadUrl(url);
                    return true;
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Progress bar visibility brackets each page load: it is shown here and hidden
                // again in onPageFinished.
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
            }

            // EXTRA_EMAIL needs a String[], so the single address is wrapped. Cc is wrapped the
            // same way when present.
            private Intent newEmailIntent(Context context, String address, String subject, String body, String cc) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
                intent.putExtra(Intent.EXTRA_TEXT, body);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_CC, cc != null ? new String[]{cc} : null);
                // The message/rfc822 type narrows the chooser to apps that handle email.
                intent.setType("message/rfc822");
                return intent;
            }
        });

        binding.webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                binding.progressBar.setProgress(progress * 100);
            }
        });

        // If there are no extras or no URL, nothing is loaded and the WebView stays blank.
        if (getIntent().getExtras() != null) {
            String uri = getIntent().getExtras().getString(EXTRA_URL);

            if (uri != null) {
                binding.webview.loadUrl(uri);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the activity only once there is no
        // earlier page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onUpPressed() {
        super.onUpPressed();
        // finish runs after the base handling, so the up button closes this screen without walking
        // the WebView history.
        finish();
    }
}
