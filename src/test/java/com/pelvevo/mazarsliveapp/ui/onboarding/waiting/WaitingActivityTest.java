package com.pelvevo.mazarsliveapp.ui.onboarding.waiting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthenticationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the waiting screen shown after registration. Its open-my-emails button depends on whether
 * any app answers ACTION_MAIN with CATEGORY_APP_EMAIL. The first test registers a fake mail app
 * with the shadow package manager, sees the button, taps it and finds the mail intent recorded by
 * AppHost, then taps the address field to go back to authentication. The second test registers no
 * mail app and finds the button gone and imageView visible.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingActivityTest {

    /**
     * Every call gives a fresh address, so each test registers anew.
     */
    private static String email() {
        return "waiting." + UUID.randomUUID() + "@sample.example";
    }

    @Test
    public void openMyEmailsOpensTheMailAppAndReEnterGoesBackToAuthentication() {
        // The fake mail app is added before Steps.register, so it already exists when the waiting
        // screen is built and checks for the button.
        Intent mail = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL);
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.sample.mail";
        mailApp.activityInfo.name = "org.sample.mail.Inbox";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        AppHost host = Steps.register(email());
        Activity waiting = host.current();
        assertTrue(host.screen(), waiting instanceof WaitingActivity);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.onboarding_btn_emails).getVisibility());

        waiting.findViewById(R.id.onboarding_btn_emails).performClick();
        host.idle();
        // The mail intent leaves the app and is recorded in host.otherIntents.
        assertTrue(host.otherIntents.get(0).hasCategory(Intent.CATEGORY_APP_EMAIL));

        // Tapping the address shown on the waiting screen returns to authentication so the address
        // can be entered again, and the waiting screen finishes.
        waiting.findViewById(R.id.waiting_input_email).performClick();
        host.idle();
        assertTrue(host.screen(), host.current() instanceof AuthenticationActivity);
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void openMyEmailsIsHiddenWhenNoAppHandlesIt() {
        AppHost host = Steps.register(email());

        assertEquals(View.GONE, host.current().findViewById(R.id.onboarding_btn_emails).getVisibility());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.imageView).getVisibility());
    }
}
