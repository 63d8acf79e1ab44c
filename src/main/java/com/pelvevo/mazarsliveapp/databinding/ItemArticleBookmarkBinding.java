/*
 * Wraps the item_article_bookmark row layout and exposes its root LinearLayout and the views under
 * it, including a delete image and a separator. inflate builds the view tree and passes its root
 * to bind. bind can also be called on its own for a view tree that already exists. bind looks up
 * nine child ids in a fixed order and reuses the root itself as layoutArticle. It only builds the
 * object when every lookup succeeds, and otherwise throws, naming the first id that was absent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemArticleBookmarkBinding implements ViewBinding {
  /**
   * Root of the row. getRoot returns it, and bind fills it by casting, so the view passed to bind
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleContainerPhoto;

  @NonNull
  public final AppCompatImageView articleImgDelete;

  @NonNull
  public final AppCompatImageView articleImgMask;

  @NonNull
  public final AppCompatImageView articleImgPhoto;

  @NonNull
  public final ImageView articleIvFastread;

  @NonNull
  public final AppCompatTextView articleTxtChannelTitle;

  @NonNull
  public final AppCompatTextView articleTxtTime;

  @NonNull
  public final AppCompatTextView articleTxtTitle;

  /**
   * The same object as rootView. bind assigns it from the root cast, so layoutArticle and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final LinearLayout layoutArticle;

  /**
   * Typed as a plain View, so a view of any class carrying the separator id satisfies bind.
   */
  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind once every argument has been found non-null.
   */
  private ItemArticleBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleContainerPhoto, @NonNull AppCompatImageView articleImgDelete,
      @NonNull AppCompatImageView articleImgMask, @NonNull AppCompatImageView articleImgPhoto,
      @NonNull ImageView articleIvFastread, @NonNull AppCompatTextView articleTxtChannelTitle,
      @NonNull AppCompatTextView articleTxtTime, @NonNull AppCompatTextView articleTxtTitle,
      @NonNull LinearLayout layoutArticle, @NonNull View separator) {
    this.rootView = rootView;
    this.articleContainerPhoto = articleContainerPhoto;
    this.articleImgDelete = articleImgDelete;
    this.articleImgMask = articleImgMask;
    this.articleImgPhoto = articleImgPhoto;
    this.articleIvFastread = articleIvFastread;
    this.articleTxtChannelTitle = articleTxtChannelTitle;
    this.articleTxtTime = articleTxtTime;
    this.articleTxtTitle = articleTxtTitle;
    this.layoutArticle = layoutArticle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps the layout params written in the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that match the parent's
    // type. Attaching is left false and, when asked for, done by hand below.
    View root = inflater.inflate(R.layout.item_article_bookmark, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. With a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleBookmarkBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id.
    // Example: if the first four views are found but article_iv_fastread is not, id is
    // R.id.article_iv_fastread after the break, and that name is reported.
    missingId: {
      id = R.id.article_container_photo;
      RelativeLayout articleContainerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (articleContainerPhoto == null) {
        break missingId;
      }

      id = R.id.article_img_delete;
      AppCompatImageView articleImgDelete = ViewBindings.findChildViewById(rootView, id);
      if (articleImgDelete == null) {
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

      id = R.id.article_txt_channel_title;
      AppCompatTextView articleTxtChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtChannelTitle == null) {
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

      // findChildViewById searches the root's children, not the root itself, so the root's own
      // reference is taken by a cast. This step cannot fail and leaves id untouched.
      LinearLayout layoutArticle = (LinearLayout) rootView;

      // The separator is checked after the root cast. If it is absent, the exception names the
      // separator id, even though the eight views above were all found.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemArticleBookmarkBinding((LinearLayout) rootView, articleContainerPhoto,
          articleImgDelete, articleImgMask, articleImgPhoto, articleIvFastread,
          articleTxtChannelTitle, articleTxtTime, articleTxtTitle, layoutArticle, separator);
    }
    // Converts the failing integer id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
