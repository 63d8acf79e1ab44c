/*
 * Wires a channel row's holder to its views. The constructor finds the avatar image, the title
 * text and the title container in the row view and stores them in the holder's fields. Unbind then
 * clears those fields and the saved target.
 */
package com.pelvevo.mazarslive.ui.channel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ChannelsAdapter$ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelsAdapter.ChannelViewHolder target;

  public ChannelsAdapter$ChannelViewHolder_ViewBinding(ChannelsAdapter.ChannelViewHolder target,
      View source) {
    this.target = target;

    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.channel_img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.channel_txt_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mViewTitle = Utils.findRequiredView(source, R.id.channel_container_title, "field 'mViewTitle'");
  }

  @Override
  public void unbind() {
    ChannelsAdapter.ChannelViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws; unbind must run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mTvTitle = null;
    target.mViewTitle = null;
  }
}
