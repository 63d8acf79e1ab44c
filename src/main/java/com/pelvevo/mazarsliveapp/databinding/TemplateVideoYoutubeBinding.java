/*
 * Holds a FrameLayout root, which also appears as container, plus one required child FrameLayout
 * found by id. inflate builds the layout and passes the root to bind. bind takes the root by cast,
 * looks up the inner container and throws with the id's resource name if it is missing.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class TemplateVideoYoutubeBinding
    implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, stored under a second name by bind.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The only view found by lookup; bind fails if the layout lacks it.
   */
  @NonNull
  public final FrameLayout containerVideo;

  private TemplateVideoYoutubeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout containerVideo) {
    this.rootView = rootView;
    this.container = container;
    this.containerVideo = containerVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; adding to it is a separate step that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.template_video_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoYoutubeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the outer container, so it is cast rather than looked up; a root that is not a
      // FrameLayout throws ClassCastException before any lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.container_video;
      // Searched for by id below the root, unlike the outer container above.
      FrameLayout containerVideo = ViewBindings.findChildViewById(rootView, id);
      if (containerVideo == null) {
        break missingId;
      }

      return new TemplateVideoYoutubeBinding((FrameLayout) rootView, container, containerVideo);
    }
    // Only one lookup can fail, so this always names the inner container's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
