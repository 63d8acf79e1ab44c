/*
 * Wires the views of one action row into a SettingsAdapter.VHAction holder and later releases
 * them. The constructor runs when the holder calls ButterKnife.bind, which fills the holder's four
 * fields from the inflated row; unbind reverses this once.
 */
package com.pelvevo.mazarslive.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SettingsAdapter$VHAction_ViewBinding implements Unbinder {
  private SettingsAdapter.VHAction target;

  @UiThread
  public SettingsAdapter$VHAction_ViewBinding(SettingsAdapter.VHAction target, View source) {
    this.target = target;

    // Each lookup searches the row view by id and fails, naming the quoted field, if that view is
    // absent or has another type.
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'tvLabel'", TextView.class);
    target.ivDrawable = Utils.findRequiredViewAsType(source, R.id.image_drawable, "field 'ivDrawable'", ImageView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.VHAction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind call throw.
    this.target = null;

    target.layoutAction = null;
    target.tvLabel = null;
    target.ivDrawable = null;
    target.separator = null;
  }
}
