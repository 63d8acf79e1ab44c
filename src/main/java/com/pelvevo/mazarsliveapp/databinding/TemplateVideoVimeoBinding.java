/*
 * Wraps a layout whose root is a single WebView. bind stores that root in both rootView and
 * webview, so getRoot and webview return the same object. inflate builds the layout and passes the
 * root to bind.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvevo.mazarsliveapp.R;

public final class TemplateVideoVimeoBinding
    implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * This field is the root view itself, not a child.
   */
  @NonNull
  public final WebView webview;

  private TemplateVideoVimeoBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoVimeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoVimeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.template_video_vimeo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoVimeoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts act on the same root, so the two constructor arguments are one WebView; a root of
    // another type throws ClassCastException.
    WebView webView = (WebView) rootView;
    return new TemplateVideoVimeoBinding((WebView) rootView, webView);
  }
}
