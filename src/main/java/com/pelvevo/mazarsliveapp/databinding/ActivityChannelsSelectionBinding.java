/*
 * Binds the activity_channels_selection layout, a LinearLayout root that includes an app-bar
 * layout and a channels-selection fragment layout plus one TextView. For the two included layouts,
 * bind finds the child view and hands it to that layout's own bind, so nested bindings are built
 * before this one; container is the root itself. Any missing child ends in a NullPointerException
 * naming it.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ActivityChannelsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutAppBarBinding channelsAppBar;

  /**
   * A nested binding rather than a View; the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final FragmentChannelsSelectionBinding channelsSelectionLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView2;

  private ActivityChannelsSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAppBarBinding channelsAppBar,
      @NonNull FragmentChannelsSelectionBinding channelsSelectionLayout,
      @NonNull LinearLayout container, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.channelsAppBar = channelsAppBar;
    this.channelsSelectionLayout = channelsSelectionLayout;
    this.container = container;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_channels_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelsSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.channels_app_bar;
      View channelsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (channelsAppBar == null) {
        break missingId;
      }
      // Wraps the found included view in its own binding type, which the constructor takes in
      // place of the raw View.
      LayoutAppBarBinding binding_channelsAppBar = LayoutAppBarBinding.bind(channelsAppBar);

      id = R.id.channels_selection_layout;
      View channelsSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelsSelectionLayout == null) {
        break missingId;
      }
      FragmentChannelsSelectionBinding binding_channelsSelectionLayout = FragmentChannelsSelectionBinding.bind(channelsSelectionLayout);

      // container needs no lookup or null check: it is the root view cast to LinearLayout, so it
      // and rootView are the same object.
      LinearLayout container = (LinearLayout) rootView;

      // Checked after the two nested bindings; if textView2 is absent, the nested bindings already
      // built are dropped along with the exception.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityChannelsSelectionBinding((LinearLayout) rootView, binding_channelsAppBar,
          binding_channelsSelectionLayout, container, textView2);
    }
    // id still holds the last id assigned, that of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
