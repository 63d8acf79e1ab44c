/*
 * Wraps a layout whose root is a single VideoView, exposed only through getRoot. inflate builds
 * it, and bind rejects a null root and casts it to VideoView.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvevo.mazarsliveapp.R;

public final class TemplateVideoBinding
    implements ViewBinding {
  @NonNull
  private final VideoView rootView;

  private TemplateVideoBinding(@NonNull VideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; attaching is separate and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a VideoView; any other view type throws ClassCastException.
    return new TemplateVideoBinding((VideoView) rootView);
  }
}
