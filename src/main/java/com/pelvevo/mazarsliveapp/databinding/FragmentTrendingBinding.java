/*
 * Wraps the fragment_trending layout: a FrameLayout root and one required RecyclerView. bind
 * exposes the root as both getRoot() and mainLayout, and throws when the recycler cannot be found.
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

public final class FragmentTrendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root itself; bind passes the same cast object twice.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final RecyclerView trendingRecycler;

  private FragmentTrendingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainLayout, @NonNull RecyclerView trendingRecycler) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.trendingRecycler = trendingRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, not by the inflater; a true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.fragment_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a wrong root type fails with ClassCastException ahead
      // of any missing-id check.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.trending_recycler;
      RecyclerView trendingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (trendingRecycler == null) {
        break missingId;
      }

      return new FragmentTrendingBinding((FrameLayout) rootView, frameLayout, trendingRecycler);
    }
    // Only the break path reaches here, with id still holding R.id.trending_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
