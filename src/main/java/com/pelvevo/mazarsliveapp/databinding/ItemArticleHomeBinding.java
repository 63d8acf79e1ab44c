/*
 * Wraps the item_article_home row layout and exposes its root LinearLayout, a bookmark checkbox,
 * photo and mask images, the channel, time and title texts, and a right-hand view. Rows come from
 * inflate, which builds the view tree and calls bind, or from bind called directly on a view tree
 * that already exists. bind checks nine child ids one after another, casts the root for
 * layoutArticle, and only then constructs the object. Any id that is absent ends bind with an
 * exception naming the first one missing.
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

public final class ItemArticleHomeBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. It is filled by casting the view passed to bind, so that
   * view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final AppCompatTextView articleTxtChannelTitle;

  @NonNull
  public final AppCompatTextView articleTxtTime;

  @NonNull
  public final AppCompatTextView articleTxtTitle;

  /**
   * The same object as rootView, because bind assigns it from the root cast. Changes made through
   * either field affect the same view.
   */
  @NonNull
  public final LinearLayout layoutArticle;

  /**
   * Declared as a plain View, so bind accepts a view of any class under the view_right id.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private, so the only way to get an instance is bind, after all eleven references have been
   * checked.
   */
  private ItemArticleHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox articleCheckBookmark,
      @NonNull RelativeLayout articleContainerPhoto, @NonNull AppCompatImageView articleImgMask,
      @NonNull AppCompatImageView articleImgPhoto, @NonNull ImageView articleIvFastread,
      @NonNull AppCompatTextView articleTxtChannelTitle, @NonNull AppCompatTextView articleTxtTime,
      @NonNull AppCompatTextView articleTxtTitle, @NonNull LinearLayout layoutArticle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.articleCheckBookmark = articleCheckBookmark;
    this.articleContainerPhoto = articleContainerPhoto;
    this.articleImgMask = articleImgMask;
    this.articleImgPhoto = articleImgPhoto;
    this.articleIvFastread = articleIvFastread;
    this.articleTxtChannelTitle = articleTxtChannelTitle;
    this.articleTxtTime = articleTxtTime;
    this.articleTxtTitle = articleTxtTitle;
    this.layoutArticle = layoutArticle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row uses only the layout params defined in its own layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to that container.
    // Attaching is deferred to the explicit addView below, so it is never done twice.
    View root = inflater.inflate(R.layout.item_article_home, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. It throws NullPointerException if that flag is set
      // with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each null lookup jumps past the constructor call, with id left holding the id that was not
    // found. If article_check_bookmark is absent, the first break fires at once and the error
    // names article_check_bookmark.
    missingId: {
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

      // The root is not looked up: findChildViewById searches only the root's children, so the
      // root itself is reached by this cast. The cast does not change id.
      LinearLayout layoutArticle = (LinearLayout) rootView;

      // Checked after the root cast. If only view_right is absent, the error names view_right.
      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemArticleHomeBinding((LinearLayout) rootView, articleCheckBookmark,
          articleContainerPhoto, articleImgMask, articleImgPhoto, articleIvFastread,
          articleTxtChannelTitle, articleTxtTime, articleTxtTitle, layoutArticle, viewRight);
    }
    // Resolves the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
