/*
 * Binds the item_simple_channel layout: the RelativeLayout root is exposed both privately and as
 * channelContainer, and bind finds one AppCompatTextView title beneath it. inflate creates the
 * tree, optionally adds it to a parent and passes the root to bind.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemSimpleChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout channelContainer;

  @NonNull
  public final AppCompatTextView channelTxtTitle;

  private ItemSimpleChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout channelContainer, @NonNull AppCompatTextView channelTxtTitle) {
    this.rootView = rootView;
    this.channelContainer = channelContainer;
    this.channelTxtTitle = channelTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.item_simple_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleChannelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    RelativeLayout channelContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.channel_txt_title;
      // A child with this id that is not an AppCompatTextView throws ClassCastException here, not
      // the missing-id exception.
      AppCompatTextView channelTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTxtTitle == null) {
        break missingId;
      }

      // Passes the same root twice, as rootView and as channelContainer.
      return new ItemSimpleChannelBinding((RelativeLayout) rootView, channelContainer,
          channelTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text is the prefix followed by the resource name, which ends in id/channel_txt_title for
    // the one id checked here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
