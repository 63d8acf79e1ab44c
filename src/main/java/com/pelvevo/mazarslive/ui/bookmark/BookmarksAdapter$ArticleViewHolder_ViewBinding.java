/*
 * Binds the six view fields of a bookmark article row (photo, time, title, channel label,
 * fast-read icon, bookmark checkbox) to views found by id in the row view, and sets them to null
 * on unbind. Each lookup checks both that the view exists and its type, so a layout missing an id
 * or using another widget class fails when the row is bound rather than later.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class BookmarksAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  private BookmarksAdapter.ArticleViewHolder target;

  public BookmarksAdapter$ArticleViewHolder_ViewBinding(BookmarksAdapter.ArticleViewHolder target,
      View source) {
    // The target is kept so that unbind can null the same fields later; unbind clears it first, so
    // a second call throws IllegalStateException.
    this.target = target;

    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.article_img_photo, "field 'mImgPhoto'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.article_txt_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.article_txt_channel_title, "field 'mTvChannel'", TextView.class);
    target.mIvFastread = Utils.findRequiredViewAsType(source, R.id.article_iv_fastread, "field 'mIvFastread'", ImageView.class);
    target.mCkBookmark = Utils.findRequiredViewAsType(source, R.id.article_check_bookmark, "field 'mCkBookmark'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BookmarksAdapter.ArticleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPhoto = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvChannel = null;
    target.mIvFastread = null;
    target.mCkBookmark = null;
  }
}
