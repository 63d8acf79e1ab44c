/*
 * Connects the six view fields of a search result row holder to the views in that row, and later
 * releases them. The constructor looks up each view by id in the row and casts it to the field's
 * type. A missing view or a wrong type fails at once, with a message that names the field. unbind
 * drops the holder reference and nulls every field, so it can run only once for each binding.
 */
package com.pelvevo.mazarslive.ui.search;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SearchAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ArticleViewHolder target;

  /**
   * Must run on the UI thread with source being the inflated row, before the holder reads any of
   * these fields.
   */
  @UiThread
  public SearchAdapter$ArticleViewHolder_ViewBinding(SearchAdapter.ArticleViewHolder target,
      View source) {
    this.target = target;

    target.mCkBookmark = Utils.findRequiredViewAsType(source, R.id.article_check_bookmark, "field 'mCkBookmark'", CheckBox.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.article_img_photo, "field 'mImgPhoto'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.article_txt_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.article_txt_channel_title, "field 'mTvChannel'", TextView.class);
    target.mIvFastread = Utils.findRequiredViewAsType(source, R.id.article_iv_fastread, "field 'mIvFastread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ArticleViewHolder target = this.target;
    // The target is cleared below, so a second call lands here and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCkBookmark = null;
    target.mImgPhoto = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvChannel = null;
    target.mIvFastread = null;
  }
}
