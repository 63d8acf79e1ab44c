/*
 * Checks that a new user lands on onboarding, and that each listed activity inflates a layout when
 * Robolectric builds it.
 */
package com.pelvevo.mazarsliveapp.ui;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.auth.AuthenticationActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void newUserStartsOnTheOnboardingScreen() {
        // Launching with no deeplink must land on onboarding, showing the text of its start
        // button.
        AppHost host = new AppHost().launch(null);

        assertTrue(host.current() instanceof OnboardingActivity);
        assertTrue(host.screen().contains(host.current().getString(R.string.onboarding_btn_start)));
    }

    /** ChangeEmailActivity needs a signed-in user: the onboarding tests open it from Settings. */
    @Test
    public void everyActivityOpensWithItsLayout() {
        new AppHost();
        // The main screen and its tabs: MainActivityTest.
        List<Class<? extends Activity>> screens = Arrays.asList(OnboardingActivity.class, AuthenticationActivity.class,
                WaitingActivity.class, ChannelsSelectionActivity.class, WebActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // setup runs the activity through create, start and resume, so its content view is in
            // place.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A content frame with no children means no layout was set; the simple class name
            // tells which screen failed.
            assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        }
    }
}
