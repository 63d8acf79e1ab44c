/*
 * Binds the label, icon, switch and separator of a switch row into a SettingsAdapter.VHSwitch
 * holder, so that onBindViewHolder can set text, image, checked state and track color on them.
 */
package com.pelvevo.mazarslive.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SettingsAdapter$VHSwitch_ViewBinding implements Unbinder {
  private SettingsAdapter.VHSwitch target;

  @UiThread
  public SettingsAdapter$VHSwitch_ViewBinding(SettingsAdapter.VHSwitch target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'tvLabel'", TextView.class);
    target.ivDrawable = Utils.findRequiredViewAsType(source, R.id.image_drawable, "field 'ivDrawable'", ImageView.class);
    // The switch must be a SwitchCompat, because the adapter tints its track drawable; a view of
    // another type here makes binding fail.
    target.swLabel = Utils.findRequiredViewAsType(source, R.id.switch_value, "field 'swLabel'", SwitchCompat.class);
    // The separator is fetched as a plain View, since the adapter only toggles its visibility.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.VHSwitch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivDrawable = null;
    target.swLabel = null;
    target.separator = null;
  }
}
