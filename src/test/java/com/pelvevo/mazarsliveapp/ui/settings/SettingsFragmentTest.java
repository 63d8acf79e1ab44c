package com.pelvevo.mazarsliveapp.ui.settings;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.pelvevo.mazarsliveapp.AppHost;
import com.pelvevo.mazarsliveapp.R;
import com.pelvevo.mazarsliveapp.ui.article.SignedIn;
import com.pelvevo.mazarsliveapp.ui.onboarding.email.ChangeEmailActivity;
import com.pelvevo.mazarsliveapp.ui.web.WebActivity;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private static View settings(AppHost host) {
        SettingsFragment fragment = SignedIn.content(host);
        return fragment.requireView();
    }

    /** Taps the row of the action with this label. */
    private static void tap(AppHost host, String label) {
        ((View) SignedIn.text(settings(host), label).getParent().getParent()).performClick();
        host.idle();
    }

    /**
     * findViewById returns the first switch_value in the settings tree, which is the notifications
     * switch here.
     */
    private static void toggle(AppHost host) {
        settings(host).findViewById(R.id.switch_value).performClick();
        host.idle();
    }

    /**
     * The match is on the raw JSON text, so the field must be written exactly as
     * "has_notification":true with no space.
     */
    private static boolean notificationOnServer() {
        return SignedIn.api("user").contains("\"has_notification\":true");
    }

    @Test
    public void notificationsSwitchSavesToServerAndPush() {
        AppHost host = SignedIn.start(SignedIn.newEmail());
        host.launch("mazarslive://app/settings");
        SwitchCompat notifications = settings(host).findViewById(R.id.switch_value);
        // Notifications start switched on for a new reader.
        assertTrue(notifications.isChecked());

        // Each toggle saves at once: turning off clears the flag on the server and in push, and
        // turning on sets both again.
        toggle(host);
        assertFalse(notificationOnServer());
        assertFalse(UAirship.shared().getPushManager().getUserNotificationsEnabled());
        toggle(host);
        assertTrue(notificationOnServer());
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());

        // System notifications blocked: turning the switch on asks first; "Allow" opens the
        // system settings and saves.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // From here on the system reports notifications as blocked for the app.
        shadowOf(manager).setNotificationsEnabled(false);
        // Turning off while blocked is saved straight away, with no dialog.
        toggle(host);
        assertFalse(notificationOnServer());
        // Turning on while blocked first shows the "Turn on notifications" dialog. Its positive
        // button sends the system's app notification settings intent and then saves the flag to
        // the server and to push.
        toggle(host);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(SignedIn.text(dialog.getWindow().getDecorView(), "Turn on notifications"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle();
        // The last intent sent out of the app is the notification settings one.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", host.otherIntents.get(host.otherIntents.size() - 1).getAction());
        assertTrue(notificationOnServer());
        assertTrue(UAirship.shared().getPushManager().getUserNotificationsEnabled());
    }

    @Test
    public void actionsOpenChangeEmailAndWebPages() {
        AppHost host = SignedIn.start(SignedIn.newEmail());
        host.launch("mazarslive://app/settings");
        // The screen shows the version label.
        assertNotNull(SignedIn.text(settings(host), "Version 3.0.0"));

        tap(host, "Change my e-mail address");
        assertTrue(host.current() instanceof ChangeEmailActivity);
        // Back returns to settings, so the next taps find its rows again.
        host.back();

        // Each row label is paired with the local URL that WebActivity should load for it.
        String[][] pages = {{"Terms of use", "http://localhost:18089/terms"},
                {"Technical support", "http://localhost:18089/support"}, {"About", "http://localhost:18089/about"}};
        for (String[] page : pages) {
            tap(host, page[0]);
            assertTrue(host.current() instanceof WebActivity);
            assertEquals(page[1], shadowOf((WebView) host.current().findViewById(R.id.webview)).getLastLoadedUrl());
            host.back();
        }
    }
}
