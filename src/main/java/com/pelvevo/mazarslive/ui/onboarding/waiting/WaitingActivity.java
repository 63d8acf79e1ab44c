/*
 * Waiting screen, opened for example after an email change, that asks the user to check their
 * inbox. onCreate binds its views, makes the status bar transparent on Lollipop and later, and
 * builds an intent for the device's email app. It shows an open-mail button only when some app can
 * handle that intent, and an image otherwise. Tapping the email line moves to
 * AuthenticationActivity and closes this screen; tapping the button opens the mail app.
 */
package com.pelvevo.mazarslive.ui.onboarding.waiting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.onboarding.auth.AuthenticationActivity;

public class WaitingActivity extends AppCompatActivity {

    private static final String EXTRA_WAITING_COLOR = "waiting.extras.color";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.waiting_input_email)
    TextView mTvInputEmail;

    @BindView(R.id.onboarding_btn_emails)
    Button mBtnEmails;

    @BindView(R.id.imageView)
    ImageView ivEmails;

    /**
     * Built once in onCreate; onClickOpenMyEmails relies on it being set before any tap.
     */
    private Intent intent;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * isColored travels as a boolean extra; the one-argument form sends false.
     */
    public static void start(Context context, boolean isColored) {
        Intent intent = new Intent(context, WaitingActivity.class);
        intent.putExtra(EXTRA_WAITING_COLOR, isColored);
        context.startActivity(intent);
    }

    public void setStatusBarColor(int color) {
        // Translucent status must be off and system bar backgrounds drawn by the window, or
        // setStatusBarColor has no visible effect.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        this.getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_waiting);
        ButterKnife.bind(this);
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(),R.color.custom_transparent));
        }
        Drawable dr = AppCompatResources.getDrawable(this, R.drawable.ic_retry_mail);
        // Places the retry-mail icon before the text at the drawable's own size.
        mTvInputEmail.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);

        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        // NEW_TASK makes the email app open in its own task instead of stacking on this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles CATEGORY_APP_EMAIL, in which
        // case the image replaces the button.
        if (intent.resolveActivity(getPackageManager()) != null) {
            ivEmails.setVisibility(View.GONE);
            mBtnEmails.setVisibility(View.VISIBLE);
        } else {
            // No email app can handle the intent
            ivEmails.setVisibility(View.VISIBLE);
            mBtnEmails.setVisibility(View.GONE);
        }
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
        // SRC_IN keeps the arrow's shape and paints it white.
        drawable.setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_IN);
        mToolbar.setNavigationIcon(drawable);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
    }


    @OnClick(R.id.waiting_input_email)
    void onClickConfirm() {
        // Finishing here removes the waiting screen from the back stack, so Back from
        // authentication does not return to it.
        AuthenticationActivity.start(this);
        finish();
    }

    @OnClick(R.id.onboarding_btn_emails)
    void onClickOpenMyEmails() {
        // An app found in onCreate may be gone by the time of the tap, so a missing handler is
        // caught and logged rather than crashing the screen.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
