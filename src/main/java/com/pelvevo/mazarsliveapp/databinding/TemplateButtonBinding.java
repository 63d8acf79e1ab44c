/*
 * Wraps a layout whose root is a single Button, which is the binding's only view. inflate builds
 * it and bind checks for null and then casts the root.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvevo.mazarsliveapp.R;

public final class TemplateButtonBinding
    implements ViewBinding {
  @NonNull
  private final Button rootView;

  private TemplateButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateButtonBinding bind(@NonNull View rootView) {
    // A null root gets an explicit exception naming the parameter, since no child lookup is needed
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a Button; any other view type throws ClassCastException.
    return new TemplateButtonBinding((Button) rootView);
  }
}
