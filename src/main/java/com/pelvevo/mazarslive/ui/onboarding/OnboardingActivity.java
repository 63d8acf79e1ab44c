/*
 * Shows the first onboarding screen: paged slides with a dot indicator, and a start button that
 * opens the authentication screen. Views are bound by ButterKnife in onCreate, so the pager,
 * indicator and button fields can only be used after that call.
 */
package com.pelvevo.mazarslive.ui.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.mazarslive.PelvevoApplication;
import com.pelvevo.mazarslive.R;
import com.pelvevo.mazarslive.ui.onboarding.auth.AuthenticationActivity;

import me.relex.circleindicator.CircleIndicator;

public class OnboardingActivity extends AppCompatActivity {

    @BindView(R.id.onboarding_btn_start)
    Button mBtnStart;
    @BindView(R.id.onboarding_pager)
    ViewPager mPager;
    @BindView(R.id.onboarding_indicator)
    CircleIndicator mIndicator;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OnboardingActivity.class));
    }

    /**
     * The translucent-status flag must be cleared and system bar backgrounds enabled before the
     * status bar colour shows; Window.setStatusBarColor exists only from API 21, which is why
     * onCreate guards this call.
     */
    public void setStatusBarColor(int color) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        if(Build.VERSION.SDK_INT >= 21)
            setStatusBarColor(ContextCompat.getColor(PelvevoApplication.getContext(), R.color.custom_transparent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is set on every resume, and the indicator is attached again afterwards so
        // its dots match that adapter's page count.
        mPager.setAdapter(new OnboardingPagerAdapter());
        mIndicator.setViewPager(mPager);
    }

    @OnClick(R.id.onboarding_btn_start)
    public void onClickStart() {
        AuthenticationActivity.start(this);
    }
}
