/*
 * Wraps the item_article_2 layout, which has a LinearLayout root. Its eight children are typed
 * here: a bookmark checkbox, a photo container, mask and photo images, a fastread icon, a text
 * container, and time and title text views. bind resolves them in a fixed order and throws on the
 * first id it cannot find, so a returned instance has every field non-null. The inflate overloads
 * build the view tree and then hand it to bind.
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

public final class ItemArticle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppCompat types are fixed by these fields: bind assigns each lookup result to this declared
   * type, so a view with the id but a different class throws ClassCastException.
   */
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
  public final LinearLayout articleTxtContainer;

  @NonNull
  public final AppCompatTextView articleTxtTime;

  @NonNull
  public final AppCompatTextView articleTxtTitle;

  /**
   * The constructor is private, so bind is the only caller, and bind reaches it only after all
   * eight lookups have passed.
   */
  private ItemArticle2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox articleCheckBookmark,
      @NonNull RelativeLayout articleContainerPhoto, @NonNull AppCompatImageView articleImgMask,
      @NonNull AppCompatImageView articleImgPhoto, @NonNull ImageView articleIvFastread,
      @NonNull LinearLayout articleTxtContainer, @NonNull AppCompatTextView articleTxtTime,
      @NonNull AppCompatTextView articleTxtTitle) {
    this.rootView = rootView;
    this.articleCheckBookmark = articleCheckBookmark;
    this.articleContainerPhoto = articleContainerPhoto;
    this.articleImgMask = articleImgMask;
    this.articleImgPhoto = articleImgPhoto;
    this.articleIvFastread = articleIvFastread;
    this.articleTxtContainer = articleTxtContainer;
    this.articleTxtTime = articleTxtTime;
    this.articleTxtTitle = articleTxtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams for the root. attachToParent is applied
    // by hand below instead of being passed through.
    View root = inflater.inflate(R.layout.item_article_2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null one throws NullPointerException
      // here, before bind.
      parent.addView(root);
    }
    // Both paths finish in bind, so missing children fail the same way whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemArticle2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id holding that lookup's id; only
    // full success returns from inside.
    missingId: {
      // id is set before each lookup, and the lookups run in this order, so when several views are
      // missing only the first is reported.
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

      id = R.id.article_txt_container;
      LinearLayout articleTxtContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleTxtContainer == null) {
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

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-id message.
      return new ItemArticle2Binding((LinearLayout) rootView, articleCheckBookmark,
          articleContainerPhoto, articleImgMask, articleImgPhoto, articleIvFastread,
          articleTxtContainer, articleTxtTime, articleTxtTitle);
    }
    // For example, if article_check_bookmark, article_container_photo and article_img_mask resolve
    // but article_img_photo does not, id holds R.id.article_img_photo here. The message then
    // carries that id's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the all-fields-non-null rule for callers instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
