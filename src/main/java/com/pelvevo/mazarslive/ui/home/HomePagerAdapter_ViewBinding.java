/*
 * Connects HomePagerAdapter's annotated view fields to the views of one inflated page, and clears
 * them again on unbind. The constructor looks each field up by id in the source view with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of another type. Because
 * HomePagerAdapter binds again for every page, each binding overwrites the fields the previous one
 * set.
 */
package com.pelvevo.mazarslive.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class HomePagerAdapter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomePagerAdapter target;

  @UiThread
  public HomePagerAdapter_ViewBinding(HomePagerAdapter target, View source) {
    this.target = target;

    target.layoutArticle = Utils.findRequiredViewAsType(source, R.id.layout_article, "field 'layoutArticle'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.article_img_photo, "field 'ivPhoto'", ImageView.class);
    target.tvChannelTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_channel_title, "field 'tvChannelTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.article_txt_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.article_txt_date, "field 'tvDate'", TextView.class);
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.article_iv_bookmark, "field 'ivBookmark'", CheckBox.class);
    target.btnReadMore = Utils.findRequiredViewAsType(source, R.id.btn_read_more, "field 'btnReadMore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerAdapter target = this.target;
    // A second unbind throws instead of silently clearing fields that may now belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutArticle = null;
    target.ivPhoto = null;
    target.tvChannelTitle = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.ivBookmark = null;
    target.btnReadMore = null;
  }
}
