/*
 * Binds the item_preference_action layout: bind finds an image, a separator and a label under the
 * LinearLayout root. It also exposes the root itself as layoutAction, so rootView and layoutAction
 * refer to the same object. inflate only creates the tree and hands the root to bind.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemPreferenceActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDrawable;

  /**
   * The same object as the private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textLabel;

  private ItemPreferenceActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDrawable, @NonNull LinearLayout layoutAction,
      @NonNull View separator, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.imageDrawable = imageDrawable;
    this.layoutAction = layoutAction;
    this.separator = separator;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preference_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the layout's own root, because inflation above never attaches to parent.
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceActionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order image_drawable, separator, text_label; the first one missing is the
    // id reported.
    missingId: {
      id = R.id.image_drawable;
      ImageView imageDrawable = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawable == null) {
        break missingId;
      }

      // The cast sits between lookups. If image_drawable was found but the root is not a
      // LinearLayout, this throws ClassCastException; if image_drawable is missing, the missing-id
      // error comes first.
      LinearLayout layoutAction = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new ItemPreferenceActionBinding((LinearLayout) rootView, imageDrawable, layoutAction,
          separator, textLabel);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
