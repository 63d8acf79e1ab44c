/*
 * Runs a screen that waits for the user to act on an email. Tapping the resend field opens
 * AuthenticationActivity and closes this screen. A second button opens the device's email app, but
 * only when one can be resolved; otherwise an image takes its place. The email intent is built
 * once in onCreate and reused by onClickOpenMyEmails, so onCreate must run before that handler.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.waiting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.databinding.ActivityWaitingBinding;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthenticationActivity;

public class WaitingActivity extends AppCompatActivity {

  /**
   * Key under which start stores its boolean withColor flag in the launch intent.
   */
  private static final String EXTRA_WAITING_COLOR = "waiting.extras.color";
  private ActivityWaitingBinding binding;
  /**
   * The email-app launch intent, built in onCreate and reused on every tap of the open-emails
   * button; it is null until onCreate has run.
   */
  private Intent intent;

  /**
   * Same as start(context, false).
   */
  public static void start(Context context){
    start(context, false);
  }

  public static void start(Context context, boolean withColor){
    Intent intent = new Intent(context, WaitingActivity.class);
    intent.putExtra(EXTRA_WAITING_COLOR, withColor);
    context.startActivity(intent);
  }

  /**
   * The status bar colour set here is only drawn if the translucent-status flag is cleared and
   * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first, so the order of these three calls matters.
   */
  public void setStatusBarColor(int color) {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setStatusBarColor(color);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityWaitingBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));
    Drawable iconResend = AppCompatResources.getDrawable(this, R.drawable.ic_retry_mail);
    // Puts the resend icon on the start (left) edge of the field at its own size.
    binding.waitingInputEmail.setCompoundDrawablesWithIntrinsicBounds(iconResend, null, null, null);

    intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_APP_EMAIL);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // resolveActivity returns null when no installed app handles the main email category. In that
    // case the open-emails button is hidden and the image is shown, so the button is only offered
    // when it can open something.
    if (intent.resolveActivity(getPackageManager()) != null) {
      binding.imageView.setVisibility(View.GONE);
      binding.onboardingBtnEmails.setVisibility(View.VISIBLE);
    } else {
      binding.imageView.setVisibility(View.VISIBLE);
      binding.onboardingBtnEmails.setVisibility(View.GONE);
    }

    //Tint the back icon white
    Drawable backButton = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
    // SRC_IN keeps the icon's alpha shape and replaces every visible pixel with opaque white,
    // since the value is in ARGB form.
    backButton.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
    binding.toolbar.toolbar.setNavigationIcon(backButton);
    // getSupportActionBar only returns this toolbar after setSupportActionBar; the title and home
    // options are then cleared, so the tinted navigation icon is the only thing shown.
    setSupportActionBar(binding.toolbar.toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(null);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    binding.waitingInputEmail.setOnClickListener(v -> onClickConfirm());
    binding.onboardingBtnEmails.setOnClickListener(v -> onClickOpenMyEmails());
  }

  /**
   * finish removes this screen from the back stack, so going back from authentication does not
   * return here.
   */
  void onClickConfirm() {
    AuthenticationActivity.start(this);
    finish();
  }

  /**
   * Availability was checked only in onCreate; if no activity handles the intent at tap time, the
   * exception is caught and logged and the screen stays open.
   */
  void onClickOpenMyEmails() {
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // prevent crash
      e.printStackTrace();
    }
  }

}
