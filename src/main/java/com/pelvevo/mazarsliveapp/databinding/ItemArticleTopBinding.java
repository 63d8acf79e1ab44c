/*
 * Wraps the item_article_top layout and exposes its RelativeLayout root, an inner container, a
 * photo, a bookmark checkbox, the channel, date and title texts, and a read-more button. inflate
 * builds the view tree and passes its root to bind. bind can also be applied directly to a view
 * tree that already exists. bind looks up seven child ids in order, then reuses the root as
 * layoutArticle, and builds the object only when every lookup succeeds; otherwise it throws,
 * naming the first missing id.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemArticleTopBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. The view passed to bind must be a RelativeLayout, or
   * its cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found among the root's children, not the root itself, which is held
   * in layoutArticle.
   */
  @NonNull
  public final RelativeLayout articleContainer;

  @NonNull
  public final AppCompatImageView articleImgPhoto;

  @NonNull
  public final AppCompatCheckBox articleIvBookmark;

  @NonNull
  public final AppCompatTextView articleTxtChannelTitle;

  @NonNull
  public final AppCompatTextView articleTxtDate;

  @NonNull
  public final AppCompatTextView articleTxtTitle;

  @NonNull
  public final Button btnReadMore;

  /**
   * The same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout layoutArticle;

  /**
   * Private, so instances come only from bind, once every reference has been checked.
   */
  private ItemArticleTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleContainer, @NonNull AppCompatImageView articleImgPhoto,
      @NonNull AppCompatCheckBox articleIvBookmark,
      @NonNull AppCompatTextView articleTxtChannelTitle, @NonNull AppCompatTextView articleTxtDate,
      @NonNull AppCompatTextView articleTxtTitle, @NonNull Button btnReadMore,
      @NonNull RelativeLayout layoutArticle) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.articleImgPhoto = articleImgPhoto;
    this.articleIvBookmark = articleIvBookmark;
    this.articleTxtChannelTitle = articleTxtChannelTitle;
    this.articleTxtDate = articleTxtDate;
    this.articleTxtTitle = articleTxtTitle;
    this.btnReadMore = btnReadMore;
    this.layoutArticle = layoutArticle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the layout file only.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides only how the root's layout params are built. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_article_top, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. With a null parent it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTopBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // On a null lookup the break leaves id holding the failing id. Example: if the first six views
    // are found and btn_read_more is not, the error names btn_read_more.
    missingId: {
      id = R.id.article_container;
      RelativeLayout articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.article_img_photo;
      AppCompatImageView articleImgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (articleImgPhoto == null) {
        break missingId;
      }

      id = R.id.article_iv_bookmark;
      AppCompatCheckBox articleIvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (articleIvBookmark == null) {
        break missingId;
      }

      id = R.id.article_txt_channel_title;
      AppCompatTextView articleTxtChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtChannelTitle == null) {
        break missingId;
      }

      id = R.id.article_txt_date;
      AppCompatTextView articleTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtDate == null) {
        break missingId;
      }

      id = R.id.article_txt_title;
      AppCompatTextView articleTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtTitle == null) {
        break missingId;
      }

      id = R.id.btn_read_more;
      Button btnReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnReadMore == null) {
        break missingId;
      }

      // Taken after all lookups succeed, since the root is not searched by findChildViewById. This
      // step cannot break out of the block.
      RelativeLayout layoutArticle = (RelativeLayout) rootView;

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ItemArticleTopBinding((RelativeLayout) rootView, articleContainer,
          articleImgPhoto, articleIvBookmark, articleTxtChannelTitle, articleTxtDate,
          articleTxtTitle, btnReadMore, layoutArticle);
    }
    // Resolves the failing integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
