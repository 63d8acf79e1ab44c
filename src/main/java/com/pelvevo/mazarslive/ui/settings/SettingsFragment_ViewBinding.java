/*
 * Assigns the settings fragment's recycler and scroll layout from the inflated fragment view, and
 * nulls both on unbind.
 */
package com.pelvevo.mazarslive.ui.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // The fragment's initialize sets a layout manager and adapter on this recycler, and
    // setBottomMargin pads the scroll layout, so both fields must be assigned before those run.
    target.mRvSettings = Utils.findRequiredViewAsType(source, R.id.recycler_settings, "field 'mRvSettings'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSettings = null;
    target.mMainLayout = null;
  }
}
