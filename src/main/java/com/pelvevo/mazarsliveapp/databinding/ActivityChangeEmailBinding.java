/*
 * Binds the activity_change_email layout, whose root is a RelativeLayout holding a confirm button,
 * two email inputs (current and new) and four text views. inflate creates the view tree and passes
 * it to bind, which looks the seven children up by id in a fixed order and builds the binding only
 * when all are found. A missing child stops the lookups at that point and raises a
 * NullPointerException naming its resource, so callers get either a fully populated binding or an
 * exception.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain Button, unlike the AppCompat widgets in the other fields, so bind's lookup
   * for it resolves to that type.
   */
  @NonNull
  public final Button changeemailBtnConfirm;

  @NonNull
  public final AppCompatEditText changeemailInputCurrentEmail;

  @NonNull
  public final AppCompatEditText changeemailInputNewEmail;

  @NonNull
  public final AppCompatTextView changeemailTxtConfirmDescription;

  @NonNull
  public final AppCompatTextView changeemailTxtCurrentEmail;

  @NonNull
  public final AppCompatTextView changeemailTxtDescription;

  @NonNull
  public final AppCompatTextView changeemailTxtNewEmail;

  private ActivityChangeEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button changeemailBtnConfirm,
      @NonNull AppCompatEditText changeemailInputCurrentEmail,
      @NonNull AppCompatEditText changeemailInputNewEmail,
      @NonNull AppCompatTextView changeemailTxtConfirmDescription,
      @NonNull AppCompatTextView changeemailTxtCurrentEmail,
      @NonNull AppCompatTextView changeemailTxtDescription,
      @NonNull AppCompatTextView changeemailTxtNewEmail) {
    this.rootView = rootView;
    this.changeemailBtnConfirm = changeemailBtnConfirm;
    this.changeemailInputCurrentEmail = changeemailInputCurrentEmail;
    this.changeemailInputNewEmail = changeemailInputNewEmail;
    this.changeemailTxtConfirmDescription = changeemailTxtConfirmDescription;
    this.changeemailTxtCurrentEmail = changeemailTxtCurrentEmail;
    this.changeemailTxtDescription = changeemailTxtDescription;
    this.changeemailTxtNewEmail = changeemailTxtNewEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here: parent, when given, only lends layout parameters, and the
    // addView below attaches the root once if asked.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; id is overwritten before each one, so on a break it still holds
    // the id of the view that failed, e.g. a missing changeemail_input_new_email breaks after the
    // first two lookups succeed.
    missingId: {
      id = R.id.changeemail_btn_confirm;
      Button changeemailBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changeemailBtnConfirm == null) {
        break missingId;
      }

      id = R.id.changeemail_input_current_email;
      AppCompatEditText changeemailInputCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeemailInputCurrentEmail == null) {
        break missingId;
      }

      id = R.id.changeemail_input_new_email;
      AppCompatEditText changeemailInputNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeemailInputNewEmail == null) {
        break missingId;
      }

      id = R.id.changeemail_txt_confirm_description;
      AppCompatTextView changeemailTxtConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (changeemailTxtConfirmDescription == null) {
        break missingId;
      }

      id = R.id.changeemail_txt_current_email;
      AppCompatTextView changeemailTxtCurrentEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeemailTxtCurrentEmail == null) {
        break missingId;
      }

      id = R.id.changeemail_txt_description;
      AppCompatTextView changeemailTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (changeemailTxtDescription == null) {
        break missingId;
      }

      id = R.id.changeemail_txt_new_email;
      AppCompatTextView changeemailTxtNewEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeemailTxtNewEmail == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type would fail with
      // ClassCastException here rather than with the missing-view error.
      return new ActivityChangeEmailBinding((RelativeLayout) rootView, changeemailBtnConfirm,
          changeemailInputCurrentEmail, changeemailInputNewEmail, changeemailTxtConfirmDescription,
          changeemailTxtCurrentEmail, changeemailTxtDescription, changeemailTxtNewEmail);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
