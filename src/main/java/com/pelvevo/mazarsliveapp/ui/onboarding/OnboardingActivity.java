/*
 * Shows the onboarding screen: a pager with a page indicator, and a start button that opens the
 * authentication screen. onCreate inflates the view binding, sets a transparent status bar and
 * wires the start button. onResume then attaches a new pager adapter and binds the indicator to
 * the pager after the adapter is set.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.databinding.ActivityOnboardingBinding;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthenticationActivity;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Binding for the onboarding layout, assigned in onCreate before any view is touched.
     */
    private ActivityOnboardingBinding binding;

    /**
     * Start activity.
     *
     * @param context context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardingActivity.class));
    }

    /**
     * The translucent flag is cleared and system bar backgrounds are requested first; without them
     * the window does not draw the colour passed to setStatusBarColor.
     */
    public void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));

        binding.onboardingBtnStart.setOnClickListener(v -> onClickStart());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh adapter is created on every resume, and the indicator is bound only after the
        // pager has it.
        binding.onboardingPager.setAdapter(new OnboardingPagerAdapter());
        binding.onboardingIndicator.setViewPager(binding.onboardingPager);
    }

    /**
     * Onboarding pager start button click listener.
     */
    public void onClickStart() {
        // Passes this activity as the starter, so AuthenticationActivity can finish it after a
        // successful non-demo registration.
        AuthenticationActivity.start(this);
    }

}
