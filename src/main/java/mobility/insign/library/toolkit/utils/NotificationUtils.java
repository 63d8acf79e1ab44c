/*
 * Turns a NotificationData description into an Android Notification and posts or cancels it
 * through NotificationManager. buildNotification maps each optional field it checks, including a
 * tap action. buildHeadsUpNotification maps a smaller set and sets no content intent. Both
 * builders use the same channel ID, and issueNotification creates that channel on Android 8 and
 * later before posting, so a notification built here should be posted through issueNotification. A
 * posted notification is identified by its tag and ID pair, which clearNotification must repeat to
 * remove it.
 */
package mobility.insign.library.toolkit.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import mobility.insign.library.toolkit.data.NotificationData;

public abstract class NotificationUtils {

    /** Android 8 and later show a notification only in a channel; issueNotification creates it. */
    private static final String CHANNEL_ID = "notifications";

    /**
     * Optional fields are applied only when set: null marks an unset object and Integer.MIN_VALUE
     * an unset icon colour. A full-screen intent, when given, replaces the tap intent; otherwise
     * the result intent is wrapped with or without a synthetic back stack.
     */
    public static Notification buildNotification(Context context, NotificationData data) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)

                .setSmallIcon(data.getSmallIcon())

                .setContentTitle(data.getContentTitle())
                .setContentText(data.getContentText())

                .setWhen(data.getWhen())
                .setShowWhen(data.isShowWhen())

                .setPriority(data.getPriority())

                .setAutoCancel(data.isAutoCancel())

                .setVisibility(data.getVisibility())

                .setTicker(data.getTicker())

                .setOnlyAlertOnce(data.isAlertOnlyOnce())

                .setOngoing(data.isOngoing());

        // An explicit sound or vibrate pattern replaces its default, and whatever is not given
        // falls back to system defaults. For example, a vibrate pattern alone gives that pattern
        // plus the default sound and lights. With both given, no defaults are requested.
        if (data.getVibratePattern() != null && data.getSoundUri() != null) {

            mBuilder.setVibrate(data.getVibratePattern())
                    .setSound(data.getSoundUri());

        } else if (data.getVibratePattern() != null) {

            mBuilder.setVibrate(data.getVibratePattern())
                    .setDefaults(NotificationCompat.DEFAULT_SOUND
                            | NotificationCompat.DEFAULT_LIGHTS);

        } else if (data.getSoundUri() != null) {

            mBuilder.setSound (data.getSoundUri())
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE
                            | NotificationCompat.DEFAULT_LIGHTS);

        } else {

            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        // Integer.MIN_VALUE means no colour was chosen; any other int, including 0, is applied.
        if (data.getSmallIconBackgroundColor() != Integer.MIN_VALUE) {

            mBuilder.setColor (data.getSmallIconBackgroundColor());
        }

        if (data.getLargeIcon() != null) {

            mBuilder.setLargeIcon(data.getLargeIcon());
        }

        if (data.getContentInfo() != null) {

            mBuilder.setContentInfo(data.getContentInfo());
        }

        if (data.getCategory() != null) {

            mBuilder.setCategory(data.getCategory());
        }

        if (data.getSubText() != null) {

            mBuilder.setSubText(data.getSubText());
        }

        // With both an extender and a big style, only the extender is applied and setStyle is
        // skipped. An extender without a big style is not applied.
        if (data.getExtender() != null && data.getBigStyle() != null) {

            mBuilder.extend(data.getExtender());

        } else if (data.getBigStyle() != null) {

            mBuilder.setStyle (data.getBigStyle());
        }

        if (data.getPublicVersion() != null) {

            mBuilder.setPublicVersion(data.getPublicVersion());
        }

        if (data.getActionButtons() != null) {

            for (NotificationData.NotificationAction action: data.getActionButtons()) {

                mBuilder.addAction(action.getActionIcon(), action.getActionTitle(), action.getActionIntent());
            }
        }

        if (data.getDeleteIntent() != null) {

            mBuilder.setDeleteIntent (data.getDeleteIntent());
        }

        if (data.getFullScreenIntent() != null) {

            // The second argument asks for heads-up display: PRIORITY_HIGH or PRIORITY_MAX gives
            // true, and PRIORITY_DEFAULT (0) or lower gives false.
            mBuilder.setFullScreenIntent (data.getFullScreenIntent(), data.getPriority() >= NotificationCompat.PRIORITY_HIGH);

        } else {

            // Intent opened when the notification is tapped
            Intent resultIntent = data.getResultIntent();

            if (data.getParentStackClass() != null) {

                // The stack builder object will contain an artificial back stack for the started Activity.
                // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(data.getParentStackClass());

                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(resultIntent);
                // Request code 0 with FLAG_UPDATE_CURRENT means a later notification whose result
                // intent matches by Intent.filterEquals shares this PendingIntent and overwrites
                // its extras, including on notifications already posted. Android 12 requires a
                // mutability flag on every PendingIntent.
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                mBuilder.setContentIntent(resultPendingIntent);

            } else {

                // Without a parent stack, the activity is started directly, with the same request
                // code and flags and so the same sharing of extras.
                PendingIntent resultPendingIntent =
                        PendingIntent.getActivity(
                                context,
                                0,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        );

                mBuilder.setContentIntent(resultPendingIntent);
            }
        }

        return mBuilder.build();
    }

    /**
     * Maps icon, title, text, priority, auto-cancel, sound and vibration, colour, large icon,
     * info, category, actions, delete intent and full-screen intent. It sets no content intent,
     * when-time, visibility, ticker, ongoing flag, subtext, style or public version.
     */
    public static Notification buildHeadsUpNotification(Context context, NotificationData data) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)

                .setSmallIcon(data.getSmallIcon())

                .setContentTitle(data.getContentTitle())
                .setContentText(data.getContentText())

                .setPriority(data.getPriority())

                .setAutoCancel(data.isAutoCancel());

        if (data.getVibratePattern() != null && data.getSoundUri() != null) {

            mBuilder.setVibrate(data.getVibratePattern())
                    .setSound(data.getSoundUri());

        } else if (data.getVibratePattern() != null) {

            mBuilder.setVibrate(data.getVibratePattern())
                    .setDefaults(NotificationCompat.DEFAULT_SOUND
                            | NotificationCompat.DEFAULT_LIGHTS);

        } else if (data.getSoundUri() != null) {

            mBuilder.setSound (data.getSoundUri())
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE
                            | NotificationCompat.DEFAULT_LIGHTS);
        } else {

            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        }

        if (data.getSmallIconBackgroundColor() != Integer.MIN_VALUE) {

            mBuilder.setColor (data.getSmallIconBackgroundColor());
        }

        if (data.getLargeIcon() != null) {

            mBuilder.setLargeIcon(data.getLargeIcon());
        }

        if (data.getContentInfo() != null) {

            mBuilder.setContentInfo(data.getContentInfo());
        }

        if (data.getCategory() != null) {

            mBuilder.setCategory(data.getCategory());
        }

        if (data.getActionButtons() != null) {

            for (NotificationData.NotificationAction action: data.getActionButtons()) {

                mBuilder.addAction(action.getActionIcon(), action.getActionTitle(), action.getActionIntent());
            }
        }

        if (data.getDeleteIntent() != null) {

            mBuilder.setDeleteIntent (data.getDeleteIntent());
        }

        // Unlike buildNotification, no tap intent is set when this is absent.
        if (data.getFullScreenIntent() != null) {

            mBuilder.setFullScreenIntent (data.getFullScreenIntent(), data.getPriority() >= NotificationCompat.PRIORITY_HIGH);

        }

        return mBuilder.build();
    }

    /**
     * Posts with a null tag, so notificationId alone identifies the notification.
     */
    public static void issueNotification(Context context, int notificationId, Notification notification) {

        issueNotification (context, null, notificationId, notification);
    }

    /**
     * Posting a tag and ID pair that is already shown replaces that notification instead of adding
     * another.
     */
    public static void issueNotification(Context context, String tag, int notificationId, Notification notification) {

        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr;

        mNotifyMgr = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

        // Runs on every post; recreating a channel with an unchanged ID and values keeps the
        // existing one. On Android 8 and later, the channel's default importance, not setPriority,
        // decides how the notification alerts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mNotifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Issues the notification.
        mNotifyMgr.notify(tag, notificationId, notification);
    }

    /**
     * Cancels only a notification posted with a null tag; one posted with a tag needs the
     * three-argument form.
     */
    public static void clearNotification(Context context, int notificationId) {

        clearNotification(context, null, notificationId);
    }

    public static void clearNotification(Context context, String tag, int notificationId) {

        NotificationManager mNotifyMgr;

        mNotifyMgr = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

        // Cancels the notification.
        mNotifyMgr.cancel(tag, notificationId);
    }

    /**
     * Cancels every notification this app has posted, whatever its tag or ID.
     */
    public static void clearAllNotifications(Context context) {

        NotificationManager mNotifyMgr;

        mNotifyMgr = (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

        // Cancels all notifications.
        mNotifyMgr.cancelAll();
    }
}
