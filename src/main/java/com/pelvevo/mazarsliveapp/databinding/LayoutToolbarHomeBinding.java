/*
 * Holds the home toolbar's root and three of its children in typed fields. inflate builds the
 * layout and passes the root to bind. bind finds the search icon, settings icon and logo by id in
 * that order and throws on the first missing one. toolbarHome is the root cast once more, so it
 * and getRoot return the same object.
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

public final class LayoutToolbarHomeBinding
    implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final RelativeLayout toolbarHome;

  @NonNull
  public final ImageView toolbarImgLogo;

  private LayoutToolbarHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSettings,
      @NonNull RelativeLayout toolbarHome, @NonNull ImageView toolbarImgLogo) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.toolbarHome = toolbarHome;
    this.toolbarImgLogo = toolbarImgLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives one path for both cases;
    // parent-based layout params are still applied when a parent is given.
    View root = inflater.inflate(R.layout.layout_toolbar_home, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure branch can name the view that was
      // missing.
      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The root is the toolbar, so it is taken by cast; a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout toolbarHome = (RelativeLayout) rootView;

      id = R.id.toolbar_img_logo;
      ImageView toolbarImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImgLogo == null) {
        break missingId;
      }

      return new LayoutToolbarHomeBinding((RelativeLayout) rootView, ivSearch, ivSettings,
          toolbarHome, toolbarImgLogo);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
