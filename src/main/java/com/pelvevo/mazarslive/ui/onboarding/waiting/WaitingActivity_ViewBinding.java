/*
 * Connects WaitingActivity's annotated fields to its layout and routes taps on the email line and
 * the open-mail button to their handlers. It has no base binding, so it implements Unbinder
 * itself. Each clickable view is kept in its own field so unbind can remove that view's listener.
 */
package com.pelvevo.mazarslive.ui.onboarding.waiting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

public class WaitingActivity_ViewBinding implements Unbinder {
  private WaitingActivity target;

  private View inputEmailView;

  private View emailsView;

  public WaitingActivity_ViewBinding(WaitingActivity target) {
    // Looks up views under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingActivity_ViewBinding(final WaitingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The email line is clickable too: the same view becomes mTvInputEmail and the trigger for
    // onClickConfirm.
    view = Utils.findRequiredView(source, R.id.waiting_input_email, "field 'mTvInputEmail' and method 'onClickConfirm'");
    target.mTvInputEmail = Utils.castView(view, R.id.waiting_input_email, "field 'mTvInputEmail'", TextView.class);
    inputEmailView = view;
    // Debouncing ignores a tap that follows another too closely, so a double tap cannot start
    // AuthenticationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.onboarding_btn_emails, "field 'mBtnEmails' and method 'onClickOpenMyEmails'");
    target.mBtnEmails = Utils.castView(view, R.id.onboarding_btn_emails, "field 'mBtnEmails'", Button.class);
    emailsView = view;
    // The same guard applies to the open-mail button, so a double tap launches the mail app once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenMyEmails();
      }
    });
    target.ivEmails = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'ivEmails'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitingActivity target = this.target;
    // Throws on a second unbind; target is nulled first so that any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvInputEmail = null;
    target.mBtnEmails = null;
    target.ivEmails = null;

    // Listeners are removed so the views no longer reach the cleared activity through the
    // anonymous click classes.
    inputEmailView.setOnClickListener(null);
    inputEmailView = null;
    emailsView.setOnClickListener(null);
    emailsView = null;
  }
}
