/*
 * Wraps the fragment_settings layout, whose root is a NestedScrollView containing one required
 * RecyclerView. bind exposes the root both through getRoot() and as mainLayout, and throws if the
 * recycler is missing.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView, since bind passes the one cast root for both arguments.
   */
  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final RecyclerView recyclerSettings;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView mainLayout, @NonNull RecyclerView recyclerSettings) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recyclerSettings = recyclerSettings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a NestedScrollView fails with
      // ClassCastException before a missing recycler could be reported.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.recycler_settings;
      RecyclerView recyclerSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSettings == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((NestedScrollView) rootView, nestedScrollView,
          recyclerSettings);
    }
    // Only reached by the break; the missing id is rendered as its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
