/*
 * Wraps the fragment_channels_selection layout in typed, non-null references to its root and eight
 * child views. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every child by id in a
 * fixed order. If any child is missing, bind throws instead of returning a partial object, so a
 * constructed instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentChannelsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the private root: bind passes the cast root for both constructor
   * arguments, so mainLayout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout mychannelsContainerDone;

  @NonNull
  public final FlowLayout mychannelsContainerFlow;

  @NonNull
  public final FlowLayout mychannelsContainerFlowMandatory;

  @NonNull
  public final ImageView mychannelsImgEdit;

  @NonNull
  public final TextView mychannelsTextEdit;

  @NonNull
  public final TextView mychannelsTxtHeader;

  @NonNull
  public final TextView mychannelsTxtSubheader;

  @NonNull
  public final TextView mychannelsTxtSubheaderMandatory;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after all eight lookups have succeeded.
   */
  private FragmentChannelsSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout mychannelsContainerDone,
      @NonNull FlowLayout mychannelsContainerFlow,
      @NonNull FlowLayout mychannelsContainerFlowMandatory, @NonNull ImageView mychannelsImgEdit,
      @NonNull TextView mychannelsTextEdit, @NonNull TextView mychannelsTxtHeader,
      @NonNull TextView mychannelsTxtSubheader, @NonNull TextView mychannelsTxtSubheaderMandatory) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mychannelsContainerDone = mychannelsContainerDone;
    this.mychannelsContainerFlow = mychannelsContainerFlow;
    this.mychannelsContainerFlowMandatory = mychannelsContainerFlowMandatory;
    this.mychannelsImgEdit = mychannelsImgEdit;
    this.mychannelsTextEdit = mychannelsTextEdit;
    this.mychannelsTxtHeader = mychannelsTxtHeader;
    this.mychannelsTxtSubheader = mychannelsTxtSubheader;
    this.mychannelsTxtSubheaderMandatory = mychannelsTxtSubheaderMandatory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes have no parent
    // to turn them into LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here, and the optional add is done by hand in the next step.
    View root = inflater.inflate(R.layout.fragment_channels_selection, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing child fails the
    // same way on both paths.
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // The code after the block turns that id into an exception, and only the path where every
    // lookup succeeds returns from inside.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id can be reported.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // id is set before each lookup so that a break reports exactly that id. Because the lookups
      // run in this fixed order, only the first missing view is named when several are absent.
      id = R.id.mychannels_container_done;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when nothing has the id.
      RelativeLayout mychannelsContainerDone = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsContainerDone == null) {
        break missingId;
      }

      id = R.id.mychannels_container_flow;
      FlowLayout mychannelsContainerFlow = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsContainerFlow == null) {
        break missingId;
      }

      id = R.id.mychannels_container_flow_mandatory;
      FlowLayout mychannelsContainerFlowMandatory = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsContainerFlowMandatory == null) {
        break missingId;
      }

      id = R.id.mychannels_img_edit;
      ImageView mychannelsImgEdit = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsImgEdit == null) {
        break missingId;
      }

      id = R.id.mychannels_text_edit;
      TextView mychannelsTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsTextEdit == null) {
        break missingId;
      }

      id = R.id.mychannels_txt_header;
      TextView mychannelsTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsTxtHeader == null) {
        break missingId;
      }

      id = R.id.mychannels_txt_subheader;
      TextView mychannelsTxtSubheader = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsTxtSubheader == null) {
        break missingId;
      }

      id = R.id.mychannels_txt_subheader_mandatory;
      TextView mychannelsTxtSubheaderMandatory = ViewBindings.findChildViewById(rootView, id);
      if (mychannelsTxtSubheaderMandatory == null) {
        break missingId;
      }

      return new FragmentChannelsSelectionBinding((LinearLayout) rootView, linearLayout,
          mychannelsContainerDone, mychannelsContainerFlow, mychannelsContainerFlowMandatory,
          mychannelsImgEdit, mychannelsTextEdit, mychannelsTxtHeader, mychannelsTxtSubheader,
          mychannelsTxtSubheaderMandatory);
    }
    // For example, if mychannels_container_done, mychannels_container_flow and
    // mychannels_container_flow_mandatory are found but mychannels_img_edit is not, id holds
    // R.id.mychannels_img_edit here. The message then carries that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
