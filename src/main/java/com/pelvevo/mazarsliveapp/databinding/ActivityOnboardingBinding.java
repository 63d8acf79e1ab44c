/*
 * Binds the activity_onboarding layout: a RelativeLayout root with a start button, a logo image, a
 * ViewPager and a CircleIndicator from the me.relex library. inflate builds the tree and bind
 * looks up the four children by id in field order, returning the binding only when every one is
 * present. The first absent child stops the search and is named in a NullPointerException.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvevo.mazarsliveapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton onboardingBtnStart;

  @NonNull
  public final ImageView onboardingImgLogo;

  /**
   * Field for the page indicator; the binding only holds it, and linking it to onboardingPager is
   * up to the code that uses the binding.
   */
  @NonNull
  public final CircleIndicator onboardingIndicator;

  @NonNull
  public final ViewPager onboardingPager;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton onboardingBtnStart, @NonNull ImageView onboardingImgLogo,
      @NonNull CircleIndicator onboardingIndicator, @NonNull ViewPager onboardingPager) {
    this.rootView = rootView;
    this.onboardingBtnStart = onboardingBtnStart;
    this.onboardingImgLogo = onboardingImgLogo;
    this.onboardingIndicator = onboardingIndicator;
    this.onboardingPager = onboardingPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, and the root is added to parent separately,
    // so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives one shared error path: every failed lookup breaks to the code after
    // it, with id set to the view that failed.
    missingId: {
      id = R.id.onboarding_btn_start;
      AppCompatButton onboardingBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBtnStart == null) {
        break missingId;
      }

      id = R.id.onboarding_img_logo;
      ImageView onboardingImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (onboardingImgLogo == null) {
        break missingId;
      }

      id = R.id.onboarding_indicator;
      CircleIndicator onboardingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_pager;
      ViewPager onboardingPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPager == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root is cast to RelativeLayout.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, onboardingBtnStart,
          onboardingImgLogo, onboardingIndicator, onboardingPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
