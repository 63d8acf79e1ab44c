/*
 * Walks a new reader from the launcher through onboarding to the authentication screen. The first
 * test checks a chain of states: a three-page pager with one indicator dot per page, then a
 * disabled confirm button and a hint on the empty form, then a toast and no screen change for a
 * malformed address, and finally the waiting screen for a good one. The second test registers the
 * demo address, which needs no mailed link and lands straight on MainActivity with local data
 * already filled in.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.auth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.TestServer;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.ui.main.MainActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.OnboardingActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    @Test
    public void onboardingLeadsToAuthenticationWhichRefusesBadAddressesAndRegistersAGoodOne() {
        AppHost host = new AppHost().launch(null);
        Activity onboarding = host.current();
        assertTrue(host.screen(), onboarding instanceof OnboardingActivity);
        // The pager has three pages and the indicator holds one child per page.
        assertEquals(3, ((ViewPager) onboarding.findViewById(R.id.onboarding_pager)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) onboarding.findViewById(R.id.onboarding_indicator)).getChildCount());

        onboarding.findViewById(R.id.onboarding_btn_start).performClick();
        host.idle();
        Activity auth = host.current();
        assertTrue(host.screen(), auth instanceof AuthenticationActivity);
        // Empty: confirm is disabled and the screen tells what to enter.
        assertFalse(auth.findViewById(R.id.auth_btn_confirm).isEnabled());
        TextView message = auth.findViewById(R.id.auth_txt_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(auth.getString(R.string.auth_tui_message), message.getText().toString());

        TextView input = auth.findViewById(R.id.auth_input_email);
        // Setting "a@" and then deleting index 1 to 2 removes the "@" and leaves "a". Confirm is
        // enabled by any non-empty text even though "a" is not an address, because the format is
        // only checked on confirm.
        input.setText("a@");
        input.getEditableText().delete(1, 2);
        assertTrue(auth.findViewById(R.id.auth_btn_confirm).isEnabled());

        Steps.enterEmail(host, "not-an-address@");
        // A malformed address gets the bad-format toast, and the same activity stays current.
        assertEquals(auth.getString(R.string.alert_tui_badmailformat), ShadowToast.getTextOfLatestToast());
        assertSame(auth, host.current());

        String email = "auth." + UUID.randomUUID() + "@sample.example";
        Steps.enterEmail(host, email);
        assertTrue(host.screen(), host.current() instanceof WaitingActivity);
        // Both earlier screens finish once the waiting screen opens.
        assertTrue(onboarding.isFinishing() && auth.isFinishing());
        // The test server holds a confirmation link for the address, which shows the registration
        // reached it.
        assertNotNull(TestServer.confirmationLink(email));
        // The registered address is also kept in preferences under user.registration.email.
        assertEquals(email, PelvevoPreferences.getString("user.registration.email"));
    }

    @Test
    public void demoAddressSyncsLocallyAndOpensTheMainScreen() {
        // Registering this address alone reaches MainActivity, with a fixed access token and no
        // mailed link.
        String demo = "demo.account@sample.example";
        AppHost host = Steps.register(demo);

        assertTrue(host.screen(), host.current() instanceof MainActivity);
        assertEquals(demo, new UserStore().getCurrentUser().getEmail());
        assertEquals("demo-account-access-token", PelvevoPreferences.getString("token.access"));
        // The local article store is already filled by that sign-in.
        assertFalse(new ArticleStore().findAll().isEmpty());
    }
}
