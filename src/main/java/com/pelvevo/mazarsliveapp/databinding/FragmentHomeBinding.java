/*
 * Wraps the fragment_home layout, which has a RelativeLayout root. Its six children are typed
 * here: a pager indicator, a recycler, a nested scroll view, a swipe-refresh container, a view
 * pager and an included toolbar. The toolbar is exposed as its own LayoutToolbarHomeBinding. bind
 * checks the six ids in order and throws on the first missing one, so an instance exists only when
 * all of them resolved.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvevo.mazarsliveapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final RecyclerView recyclerHome;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view; its own
   * members come from LayoutToolbarHomeBinding.bind.
   */
  @NonNull
  public final LayoutToolbarHomeBinding toolbarHome;

  @NonNull
  public final ViewPager viewpager;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator pagerIndicator, @NonNull RecyclerView recyclerHome,
      @NonNull NestedScrollView scroll, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LayoutToolbarHomeBinding toolbarHome, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.recyclerHome = recyclerHome;
    this.scroll = scroll;
    this.swipeContainer = swipeContainer;
    this.toolbarHome = toolbarHome;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. It is done manually below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break names the view that was not found; the order
      // of these assignments decides which id is reported when several are missing.
      id = R.id.pager_indicator;
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_home;
      RecyclerView recyclerHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHome == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_home;
      // The toolbar is fetched as a plain View because it is handed on to its own binding class
      // instead of being typed here.
      View toolbarHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHome == null) {
        break missingId;
      }
      // The nested bind runs before the viewpager lookup, so if this call throws, the viewpager
      // check is never reached.
      LayoutToolbarHomeBinding binding_toolbarHome = LayoutToolbarHomeBinding.bind(toolbarHome);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after all six lookups have succeeded, so a root that is not a
      // RelativeLayout fails with ClassCastException here, not with the missing-id message.
      return new FragmentHomeBinding((RelativeLayout) rootView, pagerIndicator, recyclerHome,
          scroll, swipeContainer, binding_toolbarHome, viewpager);
    }
    // For example, with pager_indicator, recycler_home and scroll present but swipe_container
    // absent, id holds R.id.swipe_container here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
