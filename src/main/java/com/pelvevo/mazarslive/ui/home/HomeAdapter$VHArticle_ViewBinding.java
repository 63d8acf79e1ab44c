/*
 * Binds the seven view fields of an article row holder to the views with matching ids in the
 * inflated row, and clears them again on unbind. The constructor looks up each id in the source
 * view and casts it to the field's type, so the row layout must contain every id. Unbind may run
 * only once per binding.
 */
package com.pelvevo.mazarslive.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class HomeAdapter$VHArticle_ViewBinding implements Unbinder {
  private HomeAdapter.VHArticle target;

  @UiThread
  public HomeAdapter$VHArticle_ViewBinding(HomeAdapter.VHArticle target, View source) {
    this.target = target;

    // A required lookup fails at bind time when the id is missing or the view has another type,
    // rather than leaving a null field for later code to hit.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.article_txt_time, "field 'tvTime'", TextView.class);
    target.chkBookmark = Utils.findRequiredViewAsType(source, R.id.article_check_bookmark, "field 'chkBookmark'", CheckBox.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.article_img_photo, "field 'ivPhoto'", ImageView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_channel_title, "field 'tvChannelTitle'", TextView.class);
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.mIvFastread = Utils.findRequiredViewAsType(source, R.id.article_iv_fastread, "field 'mIvFastread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.VHArticle target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the holder afterwards.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.chkBookmark = null;
    target.ivPhoto = null;
    target.tvChannelTitle = null;
    target.view_right = null;
    target.mIvFastread = null;
  }
}
