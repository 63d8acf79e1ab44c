/*
 * Connects an article row's view fields to its layout and clears them again. The constructor looks
 * up each of the six views in the source view by id and assigns it to the holder. Unbind sets all
 * six back to null and drops the holder reference, so it can run only once.
 */
package com.pelvevo.mazarslive.ui.channel.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class ChannelArticlesAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private ChannelArticlesAdapter.ArticleViewHolder target;

  public ChannelArticlesAdapter$ArticleViewHolder_ViewBinding(
      ChannelArticlesAdapter.ArticleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view there is of another
    // type, so the row layout must contain all six.
    target.mCkBookmark = Utils.findRequiredViewAsType(source, R.id.article_check_bookmark, "field 'mCkBookmark'", CheckBox.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.article_img_photo, "field 'mImgPhoto'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.article_txt_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_title, "field 'mTvTitle'", TextView.class);
    target.mIvFastread = Utils.findRequiredViewAsType(source, R.id.article_iv_fastread, "field 'mIvFastread'", ImageView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.article_txt_channel_title, "field 'mTvChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelArticlesAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCkBookmark = null;
    target.mImgPhoto = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mIvFastread = null;
    target.mTvChannel = null;
  }
}
