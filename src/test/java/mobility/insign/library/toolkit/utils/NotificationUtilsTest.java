/*
 * Builds a notification from an anonymous NotificationData, posts it under id 7 and reads it back
 * from Robolectric's shadow NotificationManager. The test then checks its title, ticker and
 * channel, clears it and confirms the manager is empty.
 */
package mobility.insign.library.toolkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import mobility.insign.library.toolkit.data.NotificationData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationUtilsTest {

    @Test
    public void buildShowAndClearNotification() {
        final Context context = RuntimeEnvironment.getApplication();
        // The parent stack class is null, so building must work without a back stack parent.
        NotificationData data = new NotificationData() {
            @Override public Intent getResultIntent() { return new Intent(context, Activity.class); }
            @Override public Class<?> getParentStackClass() { return null; }
            @Override public CharSequence getContentTitle() { return "New article"; }
            @Override public CharSequence getContentText() { return "Read it now"; }
            @Override public int getSmallIcon() { return android.R.drawable.ic_dialog_info; }
        };

        Notification notification = NotificationUtils.buildNotification(context, data);
        NotificationUtils.issueNotification(context, 7, notification);

        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = manager.getNotification(7);
        assertEquals("New article", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The ticker text carries the content text, not the title.
        assertEquals("Read it now", shown.tickerText.toString());
        // The channel id on the posted notification must name a channel that exists in the
        // manager, so building or issuing has to register it.
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(shown.getChannelId()));

        // Clearing uses the same id 7 that was passed to issueNotification.
        NotificationUtils.clearNotification(context, 7);
        assertNull(manager.getNotification(7));
        // A size of zero shows that nothing else was posted along the way.
        assertEquals(0, manager.size());
    }
}
