/*
 * Binds the fragment_bookmarks layout, a FrameLayout root holding an empty-state LinearLayout and
 * a RecyclerView, to typed fields. Both inflate overloads end in bind. bind looks up the two child
 * ids in order and throws with the name of the first one missing. The root itself is exposed
 * twice, as the private rootView and as the public mainLayout.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bookmarksContainerEmpty;

  @NonNull
  public final RecyclerView bookmarksRecycler;

  /**
   * The same object as rootView, not a separate child; bind fills it by casting the root instead
   * of looking up an id.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private FragmentBookmarksBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bookmarksContainerEmpty,
      @NonNull RecyclerView bookmarksRecycler, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.bookmarksContainerEmpty = bookmarksContainerEmpty;
    this.bookmarksRecycler = bookmarksRecycler;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the attaching, if any, is done by addView below.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked before the recycler, so if both are absent, bookmarks_container_empty is the name
      // reported.
      id = R.id.bookmarks_container_empty;
      LinearLayout bookmarksContainerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksContainerEmpty == null) {
        break missingId;
      }

      id = R.id.bookmarks_recycler;
      RecyclerView bookmarksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksRecycler == null) {
        break missingId;
      }

      // No lookup is needed because this id belongs to the root. This cast and the one in the
      // return refer to the same object.
      FrameLayout mainLayout = (FrameLayout) rootView;

      return new FragmentBookmarksBinding((FrameLayout) rootView, bookmarksContainerEmpty,
          bookmarksRecycler, mainLayout);
    }
    // id holds whichever of the two lookups failed; the root cast cannot leave it unset because it
    // never breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
