/*
 * Binds the item_list_channel layout: bind searches below the RelativeLayout root for a title
 * container, a divider, an avatar image and an AppCompatTextView title, in that order. It keeps
 * them in public final fields. inflate only creates the tree, optionally adds it to a parent, and
 * forwards the root to bind.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemListChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found under the root, not the root itself, which stays private
   * behind getRoot.
   */
  @NonNull
  public final RelativeLayout channelContainerTitle;

  @NonNull
  public final View channelDivider;

  @NonNull
  public final ImageView channelImgAvatar;

  @NonNull
  public final AppCompatTextView channelTxtTitle;

  private ItemListChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout channelContainerTitle, @NonNull View channelDivider,
      @NonNull ImageView channelImgAvatar, @NonNull AppCompatTextView channelTxtTitle) {
    this.rootView = rootView;
    this.channelContainerTitle = channelContainerTitle;
    this.channelDivider = channelDivider;
    this.channelImgAvatar = channelImgAvatar;
    this.channelTxtTitle = channelTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact root that was given to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ItemListChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_channel, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws for a missing child, parent already
      // contains the new view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListChannelBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor. The code after the block runs only when a child is missing,
    // because success returns inside the block.
    missingId: {
      id = R.id.channel_container_title;
      RelativeLayout channelContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelContainerTitle == null) {
        break missingId;
      }

      id = R.id.channel_divider;
      View channelDivider = ViewBindings.findChildViewById(rootView, id);
      if (channelDivider == null) {
        break missingId;
      }

      id = R.id.channel_img_avatar;
      ImageView channelImgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (channelImgAvatar == null) {
        break missingId;
      }

      id = R.id.channel_txt_title;
      // AppCompatTextView is the declared type; a plain TextView with this id would throw
      // ClassCastException at this assignment.
      AppCompatTextView channelTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTxtTitle == null) {
        break missingId;
      }

      return new ItemListChannelBinding((RelativeLayout) rootView, channelContainerTitle,
          channelDivider, channelImgAvatar, channelTxtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
