/*
 * Wires a ChannelItemView's container and title fields to views found by id, and clears them again
 * on unbind. Utils.findRequired* fails at once when an id is missing or has the wrong widget type,
 * and unbinding a second time throws IllegalStateException.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ChannelItemView_ViewBinding implements Unbinder {
  private ChannelItemView target;

  public ChannelItemView_ViewBinding(ChannelItemView target) {
    // With one argument, the item view itself is the source that ids are searched in.
    this(target, target);
  }

  public ChannelItemView_ViewBinding(ChannelItemView target, View source) {
    this.target = target;

    target.mLayoutContainer = Utils.findRequiredView(source, R.id.channel_container, "field 'mLayoutContainer'");
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.channel_txt_title, "field 'mTxtTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChannelItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mTxtTitle = null;
  }
}
