/*
 * Binds the item_contact layout: inflate creates the tree and calls bind, which finds six child
 * views in a fixed order and stores them with the LinearLayout root in public final fields. A
 * missing child stops the binding with a NullPointerException naming that child's resource.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageProfile;

  /**
   * Typed only as View, so the separator element may be any view class.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textWork;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCall,
      @NonNull ImageView imagePicture, @NonNull ImageView imageProfile, @NonNull View separator,
      @NonNull TextView textName, @NonNull TextView textWork) {
    this.rootView = rootView;
    this.imageCall = imageCall;
    this.imagePicture = imagePicture;
    this.imageProfile = imageProfile;
    this.separator = separator;
    this.textName = textName;
    this.textWork = textWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the new root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the parent supply layout params
    // without adding the view yet.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If image_call and text_work are both missing, id still
    // holds image_call when the break happens, so only that id is reported.
    missingId: {
      id = R.id.image_call;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A child
      // with this id of another class throws ClassCastException rather than taking the missing-id
      // path.
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.image_profile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_work;
      TextView textWork = ViewBindings.findChildViewById(rootView, id);
      if (textWork == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, imageCall, imagePicture, imageProfile,
          separator, textName, textWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
