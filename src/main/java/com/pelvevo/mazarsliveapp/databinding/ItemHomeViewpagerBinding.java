/*
 * Binds the item_home_viewpager layout, whose RelativeLayout root holds a ViewPager and a
 * CircleIndicator. inflate builds the tree, and bind looks up both widgets and returns them with
 * the root.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvevo.mazarsliveapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class ItemHomeViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewpager;

  private ItemHomeViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator pagerIndicator, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_viewpager, parent, false);
    if (attachToParent) {
      // Runs only after inflation finished unattached, so bind receives the layout's own root
      // rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // The indicator is looked up before the pager, so a layout lacking both reports
    // pager_indicator.
    missingId: {
      id = R.id.pager_indicator;
      CircleIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ItemHomeViewpagerBinding((RelativeLayout) rootView, pagerIndicator, viewpager);
    }
    // Resolves the failing id to its full resource name; getResourceName throws
    // Resources.NotFoundException if the id cannot be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
