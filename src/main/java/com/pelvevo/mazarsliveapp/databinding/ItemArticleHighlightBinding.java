/*
 * Wraps the item_article_highlight layout: a ConstraintLayout root holding a photo ImageView and
 * two TextViews for time and title. inflate builds the view tree and hands it to bind. bind finds
 * the three children in order and throws on the first one that is absent.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemArticleHighlightBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. The view passed to bind must be a ConstraintLayout, or
   * the cast there fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleImgPhoto;

  @NonNull
  public final TextView articleTxtTime;

  @NonNull
  public final TextView articleTxtTitle;

  private ItemArticleHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleImgPhoto, @NonNull TextView articleTxtTime,
      @NonNull TextView articleTxtTitle) {
    this.rootView = rootView;
    this.articleImgPhoto = articleImgPhoto;
    this.articleTxtTime = articleTxtTime;
    this.articleTxtTitle = articleTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides how the root's layout params are built. Attaching is done below, and
    // only on request.
    View root = inflater.inflate(R.layout.item_article_highlight, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHighlightBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // On a null lookup the break leaves id set to the failing id. With article_img_photo present
    // and article_txt_time absent, the error names article_txt_time.
    missingId: {
      id = R.id.article_img_photo;
      ImageView articleImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (articleImgPhoto == null) {
        break missingId;
      }

      id = R.id.article_txt_time;
      TextView articleTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTime == null) {
        break missingId;
      }

      id = R.id.article_txt_title;
      TextView articleTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemArticleHighlightBinding((ConstraintLayout) rootView, articleImgPhoto,
          articleTxtTime, articleTxtTitle);
    }
    // Turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
