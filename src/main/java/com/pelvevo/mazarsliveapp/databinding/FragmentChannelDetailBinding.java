/*
 * Binds the fragment_channel_detail layout, whose SwipeRefreshLayout root wraps a single
 * RecyclerView. Both inflate overloads end in bind. bind needs only one lookup, because the swipe
 * container is the root itself. It returns the binding or throws naming channel_detail_recycler.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentChannelDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView channelDetailRecycler;

  /**
   * The same object as rootView, since bind fills it by casting the root; refresh listeners set
   * through either reference act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentChannelDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView channelDetailRecycler, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.channelDetailRecycler = channelDetailRecycler;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the SwipeRefreshLayout root.
    View root = inflater.inflate(R.layout.fragment_channel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup here, so it is the only id the exception can ever name.
      id = R.id.channel_detail_recycler;
      RecyclerView channelDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelDetailRecycler == null) {
        break missingId;
      }

      // A cast rather than a lookup, because the root carries this id; a root of another type
      // throws ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentChannelDetailBinding((SwipeRefreshLayout) rootView,
          channelDetailRecycler, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
