/*
 * Wraps the item_article_like layout: a ConstraintLayout root with a title TextView and an image.
 * inflate builds the view tree and passes it to bind, which finds both children, title first, and
 * throws when either one is absent.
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

public final class ItemArticleLikeBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. bind casts the given view to it, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleTxtTitle;

  @NonNull
  public final ImageView imgNewsletter;

  private ItemArticleLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleTxtTitle, @NonNull ImageView imgNewsletter) {
    this.rootView = rootView;
    this.articleTxtTitle = articleTxtTitle;
    this.imgNewsletter = imgNewsletter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout file alone sets the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching happens below, and only
    // on request.
    View root = inflater.inflate(R.layout.item_article_like, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true. A null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleLikeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // A null lookup breaks out with id still set to the failing id. If article_txt_title is
    // absent, img_newsletter is never searched for.
    missingId: {
      id = R.id.article_txt_title;
      TextView articleTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTitle == null) {
        break missingId;
      }

      id = R.id.img_newsletter;
      ImageView imgNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (imgNewsletter == null) {
        break missingId;
      }

      return new ItemArticleLikeBinding((ConstraintLayout) rootView, articleTxtTitle,
          imgNewsletter);
    }
    // Converts the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
