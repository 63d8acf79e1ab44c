/*
 * Binds the item_onbarding_2 layout with no child fields: inflate creates the tree, optionally
 * adds it to a parent, and bind returns a binding around its LinearLayout root.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvevo.mazarsliveapp.R;

public final class ItemOnbarding2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOnbarding2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnbarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnbarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_onbarding_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnbarding2Binding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since casting null would succeed and store a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOnbarding2Binding((LinearLayout) rootView);
  }
}
