/*
 * Binds BaseActivity's eight view fields. The constructor looks up each id in a source view, by
 * default the window's decor view, casts it to the field's type and assigns it. A field is left
 * null where the id is absent. unbind clears all eight fields and drops the activity reference, so
 * a binding can be released only once; a second call throws IllegalStateException.
 */
package com.pelvevo.mazarslive.ui.base.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvevo.mazarslive.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Optional lookups leave the field null for a missing id instead of failing, which matches the
    // @Nullable fields in BaseActivity. The quoted text names the field in any error about a wrong
    // view type.
    target.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.main_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findOptionalViewAsType(source, R.id.main_collapsing, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImgHeader = Utils.findOptionalViewAsType(source, R.id.main_img_placeholder, "field 'mImgHeader'", ImageView.class);
    target.mImgLogo = Utils.findOptionalViewAsType(source, R.id.toolbar_img_logo, "field 'mImgLogo'", ImageView.class);
    target.mTxtTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_txt_title, "field 'mTxtTitle'", TextView.class);
    target.mSearchView = Utils.findOptionalViewAsType(source, R.id.toolbar_search_view, "field 'mSearchView'", SearchView.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.content, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // The target reference doubles as the bound flag. It is cleared before the fields, so a
    // repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mImgHeader = null;
    target.mImgLogo = null;
    target.mTxtTitle = null;
    target.mSearchView = null;
    target.contentLayout = null;
  }
}
