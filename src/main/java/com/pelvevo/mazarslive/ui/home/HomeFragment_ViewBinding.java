/*
 * Binds the home fragment's eight view fields, covering the refresh container, list, carousel, its
 * indicator, search and settings icons, scroll view and toolbar, to the views with matching ids in
 * the fragment layout, and clears them on unbind. The constructor looks up each id in the source
 * view and casts it to the field's declared type, so the layout must contain every id with a
 * matching view type. After unbind the fragment must not touch these fields until a new binding
 * fills them again.
 */
package com.pelvevo.mazarslive.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails right here when an id is missing or holds another view type, so a broken
    // layout shows up as soon as the view is bound rather than at first use.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'mRvHome'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'mViewPagerIndicator'", CircleIndicator.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", AppCompatImageView.class);
    target.mIvSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'mIvSettings'", AppCompatImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.toolbarHome = Utils.findRequiredViewAsType(source, R.id.toolbar_home, "field 'toolbarHome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because the target was already dropped by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the binding release the fragment even as the fields are
    // being reset.
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRvHome = null;
    target.mViewPager = null;
    target.mViewPagerIndicator = null;
    target.mIvSearch = null;
    target.mIvSettings = null;
    target.scrollView = null;
    target.toolbarHome = null;
  }
}
