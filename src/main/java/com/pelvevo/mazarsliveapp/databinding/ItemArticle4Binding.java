/*
 * Wraps the item_article_4 row layout and exposes its root LinearLayout and eight required child
 * views as final fields. Callers either use inflate, which builds the view tree and passes its
 * root to bind, or call bind directly on a view tree that has already been inflated. bind resolves
 * every child by resource id before it calls the constructor, so an instance exists only when all
 * eight views were found; otherwise bind throws. The object holds only these view references and
 * never reassigns them.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemArticle4Binding implements ViewBinding {
  /**
   * Root of the row and the value getRoot returns. bind fills it by casting the view it is given,
   * so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView articleChannelItem;

  @NonNull
  public final AppCompatCheckBox articleCheckBookmark;

  @NonNull
  public final RelativeLayout articleContainerPhoto;

  @NonNull
  public final AppCompatImageView articleImgMask;

  @NonNull
  public final AppCompatImageView articleImgPhoto;

  @NonNull
  public final ImageView articleIvFastread;

  @NonNull
  public final AppCompatTextView articleTxtTime;

  @NonNull
  public final AppCompatTextView articleTxtTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ItemArticle4Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView articleChannelItem,
      @NonNull AppCompatCheckBox articleCheckBookmark,
      @NonNull RelativeLayout articleContainerPhoto, @NonNull AppCompatImageView articleImgMask,
      @NonNull AppCompatImageView articleImgPhoto, @NonNull ImageView articleIvFastread,
      @NonNull AppCompatTextView articleTxtTime, @NonNull AppCompatTextView articleTxtTitle) {
    this.rootView = rootView;
    this.articleChannelItem = articleChannelItem;
    this.articleCheckBookmark = articleCheckBookmark;
    this.articleContainerPhoto = articleContainerPhoto;
    this.articleImgMask = articleImgMask;
    this.articleImgPhoto = articleImgPhoto;
    this.articleIvFastread = articleIvFastread;
    this.articleTxtTime = articleTxtTime;
    this.articleTxtTitle = articleTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the layout file alone and not
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching stays false here and is done below, so the root is never added twice.
    View root = inflater.inflate(R.layout.item_article_4, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent at this point throws
      // NullPointerException, so that flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticle4Binding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that
    // failed, so the code after the block knows which view to name. For example, if
    // article_channel_item is found but article_check_bookmark is not, id equals
    // R.id.article_check_bookmark when the break runs.
    missingId: {
      id = R.id.article_channel_item;
      AppCompatTextView articleChannelItem = ViewBindings.findChildViewById(rootView, id);
      if (articleChannelItem == null) {
        break missingId;
      }

      id = R.id.article_check_bookmark;
      AppCompatCheckBox articleCheckBookmark = ViewBindings.findChildViewById(rootView, id);
      if (articleCheckBookmark == null) {
        break missingId;
      }

      id = R.id.article_container_photo;
      RelativeLayout articleContainerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (articleContainerPhoto == null) {
        break missingId;
      }

      id = R.id.article_img_mask;
      AppCompatImageView articleImgMask = ViewBindings.findChildViewById(rootView, id);
      if (articleImgMask == null) {
        break missingId;
      }

      id = R.id.article_img_photo;
      AppCompatImageView articleImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (articleImgPhoto == null) {
        break missingId;
      }

      id = R.id.article_iv_fastread;
      ImageView articleIvFastread = ViewBindings.findChildViewById(rootView, id);
      if (articleIvFastread == null) {
        break missingId;
      }

      id = R.id.article_txt_time;
      AppCompatTextView articleTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTime == null) {
        break missingId;
      }

      id = R.id.article_txt_title;
      AppCompatTextView articleTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new ItemArticle4Binding((LinearLayout) rootView, articleChannelItem,
          articleCheckBookmark, articleContainerPhoto, articleImgMask, articleImgPhoto,
          articleIvFastread, articleTxtTime, articleTxtTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like ":id/article_check_bookmark" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
