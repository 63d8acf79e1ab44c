/*
 * Connects the fragment's refresh container and article list to its layout by id and clears them
 * on unbind. Each lookup throws if its view is missing or of another type, and a second unbind
 * throws because the target is already null.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ChannelDetailFragment_ViewBinding implements Unbinder {
  private ChannelDetailFragment target;

  public ChannelDetailFragment_ViewBinding(ChannelDetailFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRvArticles = Utils.findRequiredViewAsType(source, R.id.channel_detail_recycler, "field 'mRvArticles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRvArticles = null;
  }
}
