/*
 * Connects ChangeEmailActivity's annotated fields to views in its layout and routes confirm-button
 * taps to onClickConfirm, building on the base activity's bindings. The constructor looks up each
 * view by id and fails with a message naming the field if a view is missing or has another type.
 * unbind reverses all of this exactly once.
 */
package com.pelvevo.mazarslive.ui.onboarding.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.base.view.BaseActivity_ViewBinding;

public class ChangeEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeEmailActivity target;

  private View btnConfirmView;

  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEdtCurrentEmail = Utils.findRequiredViewAsType(source, R.id.changeemail_input_current_email, "field 'mEdtCurrentEmail'", EditText.class);
    target.mEdtNewEmail = Utils.findRequiredViewAsType(source, R.id.changeemail_input_new_email, "field 'mEdtNewEmail'", EditText.class);
    View view;
    // The confirm button is found once for both the field and the click handler, and kept in
    // btnConfirmView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.changeemail_btn_confirm, "field 'mBtnConfirm' and method 'onClickConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.changeemail_btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a tap that follows another too closely, which keeps a double
    // tap from running onClickConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    target.mTxtConfirmDescription = Utils.findRequiredViewAsType(source, R.id.changeemail_txt_confirm_description, "field 'mTxtConfirmDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // A second unbind throws, because target was already nulled; the check runs before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCurrentEmail = null;
    target.mEdtNewEmail = null;
    target.mBtnConfirm = null;
    target.mTxtConfirmDescription = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    // The base bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
