/*
 * Binds the item_preference_switch layout: bind looks up an icon, a separator, a SwitchCompat and
 * a label under the LinearLayout root, in that order, and returns them in public final fields.
 * inflate creates the tree, optionally adds it to a parent, then calls bind.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemPreferenceSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDrawable;

  @NonNull
  public final View separator;

  /**
   * Declared as SwitchCompat, so the element with switch_value must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat switchValue;

  @NonNull
  public final TextView textLabel;

  private ItemPreferenceSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDrawable, @NonNull View separator,
      @NonNull SwitchCompat switchValue, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.imageDrawable = imageDrawable;
    this.separator = separator;
    this.switchValue = switchValue;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preference_switch, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceSwitchBinding bind(@NonNull View rootView) {
    int id;
    // If switch_value is absent but the others are present, the break comes after image_drawable
    // and separator were found, and the message names switch_value.
    missingId: {
      id = R.id.image_drawable;
      ImageView imageDrawable = ViewBindings.findChildViewById(rootView, id);
      if (imageDrawable == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switch_value;
      // If the view with this id is not a SwitchCompat, this assignment throws ClassCastException
      // instead of taking the missing-id path.
      SwitchCompat switchValue = ViewBindings.findChildViewById(rootView, id);
      if (switchValue == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      return new ItemPreferenceSwitchBinding((LinearLayout) rootView, imageDrawable, separator,
          switchValue, textLabel);
    }
    // Reached only when a lookup fails, since a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
