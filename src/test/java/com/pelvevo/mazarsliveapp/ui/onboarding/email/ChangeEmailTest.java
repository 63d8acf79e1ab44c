/*
 * Checks changing the address from the settings. The first test reaches MainActivity with one
 * address and opens the change screen through the settings' logout row. It then enters a new
 * address and expects a logout: the token is removed, channels and articles are emptied, the new
 * address is stored and mailed a link carrying the same device id, the waiting screen opens, and
 * both earlier screens finish. The second test puts another person's address in the
 * current-address field and expects a server-error toast with no screen change.
 */
package com.pelvevo.mazarsliveapp.ui.onboarding.email;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.TestServer;
import com.pelvevo.mazarsliveapp.backend.preference.PelvevoPreferences;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ChannelStore;
import com.pelvevo.mazarsliveapp.ui.onboarding.Steps;
import com.pelvevo.mazarsliveapp.ui.onboarding.waiting.WaitingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeEmailTest {

    @Test
    public void changeEmailLogsOutRegistersTheNewAddressClearsLocalDataAndShowsWaiting() {
        String email = "old." + UUID.randomUUID() + "@sample.example";
        String newEmail = "new." + UUID.randomUUID() + "@sample.example";
        AppHost host = Steps.toMainScreen(email);
        Activity main = host.current();
        // Read before the change so that it can be compared with the new confirmation link
        // afterwards.
        String deviceId = PelvevoPreferences.getString("user.registration.device.id");

        Activity change = openChangeEmail(host);
        assertTrue(host.screen(), change instanceof ChangeEmailActivity);
        // The current-address field is filled in from the signed-in user.
        assertEquals(email, ((TextView) change.findViewById(R.id.changeemail_input_current_email)).getText().toString());
        EditText input = change.findViewById(R.id.changeemail_input_new_email);
        // Typing an extra "x" and then deleting from newEmail.length() to newEmail.length()+1
        // leaves exactly newEmail. "new." plus a 36-character UUID plus "@sample.example" is 55
        // characters, so delete(55, 56) removes the "x".
        input.setText(newEmail + "x");
        input.getText().delete(newEmail.length(), newEmail.length() + 1);
        // The confirm button is visible once a new address has been entered.
        assertEquals(View.VISIBLE, change.findViewById(R.id.changeemail_btn_confirm).getVisibility());
        change.findViewById(R.id.changeemail_btn_confirm).performClick();
        host.idle();

        assertTrue(host.screen(), host.current() instanceof WaitingActivity);
        assertTrue(main.isFinishing() && change.isFinishing());
        // The link's last path segment is the device id saved at registration, so the device keeps
        // its id across the change.
        assertEquals(deviceId, Uri.parse(TestServer.confirmationLink(newEmail)).getLastPathSegment());
        assertEquals(newEmail, PelvevoPreferences.getString("user.registration.email"));
        // Logging out clears the access token and empties both the local channel store and the
        // local article store.
        assertNull(PelvevoPreferences.getString("token.access"));
        assertTrue(new ChannelStore().findAll().isEmpty());
        assertTrue(new ArticleStore().findAll().isEmpty());
    }

    @Test
    public void aCurrentAddressThatIsNotTheUsersShowsAnErrorAndStays() {
        AppHost host = Steps.toMainScreen("old." + UUID.randomUUID() + "@sample.example");
        Activity change = openChangeEmail(host);

        ((TextView) change.findViewById(R.id.changeemail_input_current_email)).setText("someone.else@sample.example");
        ((TextView) change.findViewById(R.id.changeemail_input_new_email)).setText("new." + UUID.randomUUID() + "@sample.example");
        // The current-address field no longer matches the signed-in user, so the request fails
        // with the generic server-error toast and the change screen stays current.
        change.findViewById(R.id.changeemail_btn_confirm).performClick();
        host.idle();

        assertSame(change, host.current());
        assertEquals(change.getString(R.string.alert_tui_servererror), ShadowToast.getTextOfLatestToast());
    }

    /** From the main screen, through the settings' logout row, to the screen that changes the address. */
    private static Activity openChangeEmail(AppHost host) {
        // The settings icon opens the settings screen inside MainActivity.
        host.current().findViewById(R.id.iv_settings).performClick();
        host.idle();
        // In settings, the row labelled with the logout string opens ChangeEmailActivity.
        // Steps.click climbs from the label to its nearest ancestor that has a click listener.
        Steps.click(host, host.current().getString(R.string.settings_tui_logout));
        return host.current();
    }
}
