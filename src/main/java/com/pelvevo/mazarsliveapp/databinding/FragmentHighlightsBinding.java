/*
 * Wraps the fragment_highlights layout, which has a FrameLayout root and one required
 * RecyclerView. Inflation goes through bind, and bind throws if the recycler is missing.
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

public final class FragmentHighlightsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView highlightsRecycler;

  /**
   * This is the root view itself; bind passes the same cast object as both rootView and
   * mainLayout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private FragmentHighlightsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView highlightsRecycler, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.highlightsRecycler = highlightsRecycler;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the real attach happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHighlightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that a break out of the block reports this id.
      id = R.id.highlights_recycler;
      RecyclerView highlightsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (highlightsRecycler == null) {
        break missingId;
      }

      // The root is cast only after the recycler is found, so a missing recycler is reported
      // before a wrong root type would raise ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new FragmentHighlightsBinding((FrameLayout) rootView, highlightsRecycler, frameLayout);
    }
    // Reached only through the break: the id that failed is turned into its package:id/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
