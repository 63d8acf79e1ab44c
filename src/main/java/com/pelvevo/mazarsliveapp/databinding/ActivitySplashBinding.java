/*
 * Binds the activity_splash layout: a FrameLayout root with a ConstraintLayout, a TextView and an
 * ImageView. bind finds the three children by id in the order layout_logo, tv_live, tv_pelvevo and
 * builds the binding only if all exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

/**
 * Binding for activity_splash; tvPelvevo is typed as an ImageView, while tvLive is a TextView.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layoutLogo;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final ImageView tvPelvevo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutLogo, @NonNull TextView tvLive, @NonNull ImageView tvPelvevo) {
    this.rootView = rootView;
    this.layoutLogo = layoutLogo;
    this.tvLive = tvLive;
    this.tvPelvevo = tvPelvevo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is always the layout's own FrameLayout;
    // parent is only required if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so when tv_pelvevo is absent, for example, the break
    // leaves id at R.id.tv_pelvevo for the message below.
    missingId: {
      id = R.id.layout_logo;
      ConstraintLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_pelvevo;
      ImageView tvPelvevo = ViewBindings.findChildViewById(rootView, id);
      if (tvPelvevo == null) {
        break missingId;
      }

      // Casting the root to FrameLayout here assumes the layout's top element is a FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, layoutLogo, tvLive, tvPelvevo);
    }
    // Resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
