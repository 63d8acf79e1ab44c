/*
 * Binds the bookmarks fragment's recycler, empty-state view and main FrameLayout to views found by
 * id in its root view, and sets them to null on unbind. A missing id or a wrong widget type fails
 * at bind time, and unbinding a second time throws IllegalStateException.
 */
package com.pelvevo.mazarslive.ui.bookmark;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class BookmarksFragment_ViewBinding implements Unbinder {
  private BookmarksFragment target;

  public BookmarksFragment_ViewBinding(BookmarksFragment target, View source) {
    this.target = target;

    target.mRvArticles = Utils.findRequiredViewAsType(source, R.id.bookmarks_recycler, "field 'mRvArticles'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.bookmarks_container_empty, "field 'mViewEmpty'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookmarksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvArticles = null;
    target.mViewEmpty = null;
    target.mMainLayout = null;
  }
}
