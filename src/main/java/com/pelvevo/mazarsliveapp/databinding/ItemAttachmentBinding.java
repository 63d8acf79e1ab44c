/*
 * Wraps the item_attachment layout in typed view references: inflate builds the tree, optionally
 * adds it to a parent, then passes the root to bind. bind casts the root and looks up the name and
 * size text views. Holding these fields saves callers repeated findViewById calls.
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

public final class ItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAttachment;

  @NonNull
  public final TextView textAttachmentName;

  @NonNull
  public final TextView textAttachmentSize;

  private ItemAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAttachment, @NonNull TextView textAttachmentName,
      @NonNull TextView textAttachmentSize) {
    this.rootView = rootView;
    this.layoutAttachment = layoutAttachment;
    this.textAttachmentName = textAttachmentName;
    this.textAttachmentSize = textAttachmentSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding bind(@NonNull View rootView) {
    // The root itself is layoutAttachment; a root that is not a LinearLayout throws
    // ClassCastException here, before any child lookup.
    LinearLayout layoutAttachment = (LinearLayout) rootView;

    int id;
    // id is set before each lookup, so breaking out leaves the failing id in it. The name is
    // checked first, so if both children are missing only the name's id is reported.
    missingId: {
      id = R.id.text_attachment_name;
      TextView textAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (textAttachmentName == null) {
        break missingId;
      }

      id = R.id.text_attachment_size;
      TextView textAttachmentSize = ViewBindings.findChildViewById(rootView, id);
      if (textAttachmentSize == null) {
        break missingId;
      }

      return new ItemAttachmentBinding((LinearLayout) rootView, layoutAttachment,
          textAttachmentName, textAttachmentSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
