/*
 * Holds the article toolbar's root and three of its children in typed fields. An inflate overload
 * builds the tree from the layout and passes the root to bind. bind looks up each child by id and
 * fails at the first missing one, naming it in the exception. toolbarArticle and the private
 * rootView are the same object, because bind casts the root once for each.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class LayoutToolbarArticleBinding
    implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView articleIvEvent;

  @NonNull
  public final AppCompatImageView articleIvShare;

  @NonNull
  public final RelativeLayout toolbarArticle;

  @NonNull
  public final ImageView toolbarImgLogo;

  private LayoutToolbarArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView articleIvEvent, @NonNull AppCompatImageView articleIvShare,
      @NonNull RelativeLayout toolbarArticle, @NonNull ImageView toolbarImgLogo) {
    this.rootView = rootView;
    this.articleIvEvent = articleIvEvent;
    this.articleIvShare = articleIvShare;
    this.toolbarArticle = toolbarArticle;
    this.toolbarImgLogo = toolbarImgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, using the parent only for layout params; adding it to the
    // parent happens in the next step.
    View root = inflater.inflate(R.layout.layout_toolbar_article, parent, false);
    // When this is true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the message names the event
      // image first.
      id = R.id.article_iv_event;
      AppCompatImageView articleIvEvent = ViewBindings.findChildViewById(rootView, id);
      if (articleIvEvent == null) {
        break missingId;
      }

      id = R.id.article_iv_share;
      AppCompatImageView articleIvShare = ViewBindings.findChildViewById(rootView, id);
      if (articleIvShare == null) {
        break missingId;
      }

      // The root is the toolbar itself and is cast rather than looked up; this cast sits between
      // lookups but never breaks out of the block.
      RelativeLayout toolbarArticle = (RelativeLayout) rootView;

      id = R.id.toolbar_img_logo;
      ImageView toolbarImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgLogo == null) {
        break missingId;
      }

      return new LayoutToolbarArticleBinding((RelativeLayout) rootView, articleIvEvent,
          articleIvShare, toolbarArticle, toolbarImgLogo);
    }
    // id still holds the view whose lookup failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
