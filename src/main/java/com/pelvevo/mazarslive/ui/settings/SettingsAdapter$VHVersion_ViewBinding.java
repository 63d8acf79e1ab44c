/*
 * Fills the version holder's label from its row view on bind and clears it on unbind; the adapter
 * then sets that label's text for each version row.
 */
package com.pelvevo.mazarslive.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class SettingsAdapter$VHVersion_ViewBinding implements Unbinder {
  private SettingsAdapter.VHVersion target;

  @UiThread
  public SettingsAdapter$VHVersion_ViewBinding(SettingsAdapter.VHVersion target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.text_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.VHVersion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is detached before the field is cleared, so a second unbind call throws.
    this.target = null;

    target.tvLabel = null;
  }
}
