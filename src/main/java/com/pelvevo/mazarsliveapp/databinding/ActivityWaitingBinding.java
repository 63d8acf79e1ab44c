/*
 * Holds typed references to the views of the activity_waiting layout: the LinearLayout root, an
 * ImageView, an AppCompatButton, five AppCompatTextViews and a nested binding for the included
 * toolbar. Callers either inflate the layout through one of the two inflate overloads, both of
 * which end in bind, or call bind on a view tree that is already inflated. bind resolves each id
 * in a fixed order. It then either returns a binding with every looked-up view present or throws,
 * naming the first id it could not find.
 */
package com.pelvevo.mazarsliveapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvevo.mazarsliveapp.R;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind.
 */
public final class ActivityWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatButton onboardingBtnEmails;

  /**
   * Stored as a typed binding over the included layout rather than as the raw view; bind builds it
   * from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView waitingInputEmail;

  @NonNull
  public final AppCompatTextView waitingTextHeader;

  @NonNull
  public final AppCompatTextView waitingTextMessage;

  @NonNull
  public final AppCompatTextView waitingTextSubheader;

  @NonNull
  public final AppCompatTextView waitingTextSubheader2;

  private ActivityWaitingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatButton onboardingBtnEmails, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView waitingInputEmail, @NonNull AppCompatTextView waitingTextHeader,
      @NonNull AppCompatTextView waitingTextMessage, @NonNull AppCompatTextView waitingTextSubheader,
      @NonNull AppCompatTextView waitingTextSubheader2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.onboardingBtnEmails = onboardingBtnEmails;
    this.toolbar = toolbar;
    this.waitingInputEmail = waitingInputEmail;
    this.waitingTextHeader = waitingTextHeader;
    this.waitingTextMessage = waitingTextMessage;
    this.waitingTextSubheader = waitingTextSubheader;
    this.waitingTextSubheader2 = waitingTextSubheader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from its argument, typed narrower than the View
    // the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment is
    // always false here and is done by addView below, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_waiting, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.onboarding_btn_emails;
      AppCompatButton onboardingBtnEmails = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBtnEmails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the binding wrapped around it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound right after the null check, so the include's own lookups run before the remaining
      // ids of this layout are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.waiting_input_email;
      AppCompatTextView waitingInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (waitingInputEmail == null) {
        break missingId;
      }

      id = R.id.waiting_text_header;
      AppCompatTextView waitingTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (waitingTextHeader == null) {
        break missingId;
      }

      id = R.id.waiting_text_message;
      AppCompatTextView waitingTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitingTextMessage == null) {
        break missingId;
      }

      id = R.id.waiting_text_subheader;
      AppCompatTextView waitingTextSubheader = ViewBindings.findChildViewById(rootView, id);
      if (waitingTextSubheader == null) {
        break missingId;
      }

      id = R.id.waiting_text_subheader2;
      AppCompatTextView waitingTextSubheader2 = ViewBindings.findChildViewById(rootView, id);
      if (waitingTextSubheader2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, even after all lookups have succeeded.
      return new ActivityWaitingBinding((LinearLayout) rootView, imageView, onboardingBtnEmails,
          binding_toolbar, waitingInputEmail, waitingTextHeader, waitingTextMessage,
          waitingTextSubheader, waitingTextSubheader2);
    }
    // id still holds the id whose lookup failed, because lookups stop at the first break. For
    // example, if only waiting_text_message is absent, getResourceName yields a name of the form
    // package:id/waiting_text_message, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
