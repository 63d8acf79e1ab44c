/*
 * Wraps the app-bar layout so its root and five named descendants are held in typed final fields.
 * Each inflate overload builds the view tree from the layout resource and passes the root to bind.
 * bind resolves every required child in a fixed order and fails at the first one it cannot find,
 * reporting that view's resource name. The private constructor is called only from bind with the
 * same root for rootView and mainAppbar, so getRoot and mainAppbar give one object.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvevo.mazarsliveapp.R;

public final class LayoutAppBarBinding
    implements ViewBinding {
  /**
   * Root of the inflated tree, which is also the object stored in mainAppbar.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final ImageView mainImgPlaceholder;

  @NonNull
  public final ImageView toolbarImgLogo;

  @NonNull
  public final SearchView toolbarSearchView;

  @NonNull
  public final TextView toolbarTxtTitle;

  private LayoutAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull ImageView mainImgPlaceholder,
      @NonNull ImageView toolbarImgLogo, @NonNull SearchView toolbarSearchView,
      @NonNull TextView toolbarTxtTitle) {
    this.rootView = rootView;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.mainImgPlaceholder = mainImgPlaceholder;
    this.toolbarImgLogo = toolbarImgLogo;
    this.toolbarSearchView = toolbarSearchView;
    this.toolbarTxtTitle = toolbarTxtTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params from it
    // without adding the view; attaching is done below if requested.
    View root = inflater.inflate(R.layout.layout_app_bar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is itself the app bar, so it is cast rather than searched for; a root of any
      // other type throws ClassCastException here.
      AppBarLayout mainAppbar = (AppBarLayout) rootView;

      // id is assigned before each lookup so that after a break it still holds the view that was
      // not found.
      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.main_img_placeholder;
      ImageView mainImgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (mainImgPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar_img_logo;
      ImageView toolbarImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_search_view;
      SearchView toolbarSearchView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar_txt_title;
      TextView toolbarTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTxtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new LayoutAppBarBinding((AppBarLayout) rootView, mainAppbar, mainCollapsing,
          mainImgPlaceholder, toolbarImgLogo, toolbarSearchView, toolbarTxtTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
