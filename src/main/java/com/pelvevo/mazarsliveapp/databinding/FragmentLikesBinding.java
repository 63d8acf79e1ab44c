/*
 * Wraps the fragment_likes layout: a FrameLayout root and one required RecyclerView. bind throws
 * if the recycler is absent, so an instance always has both fields set.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentLikesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView likesRecycler;

  /**
   * This is the same object as the root; bind passes one cast view for both arguments.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private FragmentLikesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView likesRecycler,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.likesRecycler = likesRecycler;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; attaching is done by hand below, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned first so that a break reports this id.
      id = R.id.likes_recycler;
      RecyclerView likesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (likesRecycler == null) {
        break missingId;
      }

      // The cast follows the successful lookup, so a missing recycler is reported before any
      // ClassCastException for a wrong root type.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new FragmentLikesBinding((FrameLayout) rootView, likesRecycler, frameLayout);
    }
    // Only the break path reaches here; the failing id becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
