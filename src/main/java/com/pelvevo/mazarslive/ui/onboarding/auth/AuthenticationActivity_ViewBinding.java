/*
 * Assigns AuthenticationActivity's email field, message text and confirm button from a source
 * view. Confirm-button clicks go through a debouncing listener to onClickConfirm. unbind nulls
 * those fields, detaches the listener and throws if called a second time.
 */
package com.pelvevo.mazarslive.ui.onboarding.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View view7f090065;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Without an explicit source, views are looked up in the activity's window decor view, so this
    // must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.auth_input_email, "field 'mEdtEmail'", EditText.class);
    target.mTxtMessage = Utils.findRequiredViewAsType(source, R.id.auth_txt_message, "field 'mTxtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.auth_btn_confirm, "field 'mBtnConfirm'", Button.class);
    // Kept so that unbind can detach the click listener from the same view it was set on.
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call stops here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtEmail = null;
    target.mTxtMessage = null;
    target.mBtnConfirm = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
