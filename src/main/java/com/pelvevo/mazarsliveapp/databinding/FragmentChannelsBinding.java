/*
 * Binds the fragment_channels layout, whose LinearLayout root is also exposed as mainLayout, to
 * typed fields for an edit container, an edit icon, an edit label and a RecyclerView. Both inflate
 * overloads end in bind. bind first casts the root and then looks up the four child ids in a fixed
 * order. It either returns the binding or throws an exception naming the first missing id.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout mychannelsContainerEdit;

  @NonNull
  public final ImageView mychannelsImgEdit;

  @NonNull
  public final RecyclerView mychannelsRecycler;

  @NonNull
  public final TextView mychannelsTextEdit;

  /**
   * mainLayout and rootView receive the same object from bind, so the constructor stores one view
   * under two names.
   */
  private FragmentChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout mychannelsContainerEdit,
      @NonNull ImageView mychannelsImgEdit, @NonNull RecyclerView mychannelsRecycler,
      @NonNull TextView mychannelsTextEdit) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mychannelsContainerEdit = mychannelsContainerEdit;
    this.mychannelsImgEdit = mychannelsImgEdit;
    this.mychannelsRecycler = mychannelsRecycler;
    this.mychannelsTextEdit = mychannelsTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView below attaches the root only when asked, so bind always
    // gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unlike in the other bindings, this root cast comes before any lookup, so a root of the
      // wrong type throws ClassCastException before any id is checked. Because no break can occur
      // before id is first assigned below, the error path never reads an unset id.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mychannels_container_edit;
      RelativeLayout mychannelsContainerEdit = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsContainerEdit == null) {
        break missingId;
      }

      id = R.id.mychannels_img_edit;
      ImageView mychannelsImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsImgEdit == null) {
        break missingId;
      }

      // The RecyclerView is checked after the edit container and icon, so if those are also
      // absent, the earliest of them is the one reported.
      id = R.id.mychannels_recycler;
      RecyclerView mychannelsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsRecycler == null) {
        break missingId;
      }

      id = R.id.mychannels_text_edit;
      TextView mychannelsTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsTextEdit == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once through mainLayout, and both
      // arguments name the same LinearLayout.
      return new FragmentChannelsBinding((LinearLayout) rootView, mainLayout,
          mychannelsContainerEdit, mychannelsImgEdit, mychannelsRecycler, mychannelsTextEdit);
    }
    // For example, if only mychannels_text_edit is missing, the first three lookups succeed and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
