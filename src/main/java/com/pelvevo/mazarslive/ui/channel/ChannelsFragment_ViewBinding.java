/*
 * Connects a ChannelsFragment to its layout. The constructor fills the recycler and main layout
 * fields from the source view and routes clicks on the edit container to openSelection. Unbind
 * reverses this by clearing the fields, removing the click listener and dropping the target.
 */
package com.pelvevo.mazarslive.ui.channel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ChannelsFragment_ViewBinding implements Unbinder {
  private ChannelsFragment target;

  private View editContainerView;

  public ChannelsFragment_ViewBinding(final ChannelsFragment target, View source) {
    this.target = target;

    target.mRvChannels = Utils.findRequiredViewAsType(source, R.id.mychannels_recycler, "field 'mRvChannels'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    editContainerView = Utils.findRequiredView(source, R.id.mychannels_container_edit, "method 'openSelection'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on a handled
    // one, so a fast double tap reaches openSelection once.
    editContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openSelection();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChannels = null;
    target.mMainLayout = null;

    editContainerView.setOnClickListener(null);
    editContainerView = null;
  }
}
