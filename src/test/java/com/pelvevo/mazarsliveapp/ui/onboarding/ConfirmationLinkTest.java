/*
 * Checks what opening a link does after an address has been registered and the app is waiting for
 * confirmation. The first test opens the link the test server mailed, through
 * Steps.registerAndConfirm. It expects a stored access token, that address as the current user,
 * and the first-run channel selection screen. The second test opens two other links and expects
 * the waiting screen after each one.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.UserStore;
import com.pelvevo.mazarsliveapp.ui.channel.selection.ChannelsSelectionActivity;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationLinkTest {

    @Test
    public void confirmationLinkLogsInAndOpensChannelSelectionOnFirstRun() {
        // A random UUID makes the address new on every run, so it is never already registered.
        String email = "link." + UUID.randomUUID() + "@sample.example";
        AppHost host = Steps.registerAndConfirm(email);

        assertTrue(host.screen(), host.current() instanceof ChannelsSelectionActivity);
        assertNotNull(PelvevoPreferences.getString("token.access"));
        assertEquals(email, new UserStore().getCurrentUser().getEmail());
    }

    @Test
    public void linksThatCannotSignInLeadBackToTheWaitingScreen() {
        AppHost host = Steps.register("link." + UUID.randomUUID() + "@sample.example");

        // Neither link is the one mailed for this address. The link goes into the failure message
        // to show which one failed.
        for (String link : new String[]{"mazarslive://app/articles/a4", "https://localhost/confirm/used/device"}) {
            host.launch(link);
            assertTrue(link + "\n" + host.screen(), host.current() instanceof WaitingActivity);
        }
    }
}
