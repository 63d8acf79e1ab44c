/*
 * Binds the activity_auth layout: it inflates or takes a root RelativeLayout, looks up a confirm
 * button, an email input and a message text by id, and keeps them as final fields. Both inflate
 * overloads lead into bind, which either returns a complete binding or throws if any of the three
 * views is absent.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton authBtnConfirm;

  @NonNull
  public final AppCompatEditText authInputEmail;

  @NonNull
  public final AppCompatTextView authTxtMessage;

  private ActivityAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton authBtnConfirm, @NonNull AppCompatEditText authInputEmail,
      @NonNull AppCompatTextView authTxtMessage) {
    this.rootView = rootView;
    this.authBtnConfirm = authBtnConfirm;
    this.authInputEmail = authInputEmail;
    this.authTxtMessage = authTxtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching is done
    // by hand below, which keeps bind always receiving the layout's own root.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument inflate passes null
    // with false so this branch is skipped.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found.
    missingId: {
      id = R.id.auth_btn_confirm;
      AppCompatButton authBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (authBtnConfirm == null) {
        break missingId;
      }

      id = R.id.auth_input_email;
      AppCompatEditText authInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (authInputEmail == null) {
        break missingId;
      }

      id = R.id.auth_txt_message;
      AppCompatTextView authTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (authTxtMessage == null) {
        break missingId;
      }

      return new ActivityAuthBinding((RelativeLayout) rootView, authBtnConfirm, authInputEmail,
          authTxtMessage);
    }
    // Reached only on a break; the resource name of id is put into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
