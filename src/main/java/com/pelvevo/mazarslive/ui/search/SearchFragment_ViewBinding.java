/*
 * Connects the search fragment's result count text, result list and empty-state panel to views in
 * its layout, and clears them again on unbind. Each lookup fails at once with the field name if
 * the view is missing. A second unbind throws, because the target reference has already been
 * dropped.
 */
package com.pelvevo.mazarslive.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.search_text_result, "field 'mTxtResult'", TextView.class);
    target.mRvArticles = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRvArticles'", RecyclerView.class);
    // The empty panel is bound as a plain View, so no cast check applies to it.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.search_container_empty, "field 'mViewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtResult = null;
    target.mRvArticles = null;
    target.mViewEmpty = null;
  }
}
