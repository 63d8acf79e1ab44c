/*
 * Assigns OnboardingActivity's annotated fields from views found under a source view and sends
 * start-button clicks to onClickStart; unbind undoes this. The constructor fills mPager,
 * mIndicator and mBtnStart, while unbind nulls them, removes the click listener and may run only
 * once.
 */
package com.pelvevo.mazarslive.ui.onboarding;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvevo.mazarslive.R;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  private View view7f090167;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.onboarding_btn_start, "field 'mBtnStart' and method 'onClickStart'");
    target.mBtnStart = Utils.castView(view, R.id.onboarding_btn_start, "field 'mBtnStart'", Button.class);
    // The button view is kept so that unbind can later remove its click listener.
    view7f090167 = view;
    // The debouncing listener ignores clicks that follow too quickly after a previous one, so a
    // rapid double tap reaches onClickStart once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.mBtnStart = null;

    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
