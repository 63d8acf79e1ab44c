/*
 * Describes a notification through overridable getters. Subclasses must supply the result intent,
 * parent stack class, title, text and small icon. Every other property has a default: the optional
 * extras return null, show-when and auto-cancel return true, ongoing and alert-once return false,
 * and priority and visibility use NotificationCompat constants.
 */
package mobility.insign.library.toolkit.data;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public abstract class NotificationData
{
    
    //////////////
    // ABSTRACT //
    //////////////
    
    public abstract Intent getResultIntent();
    
    public abstract Class<?> getParentStackClass();
    
    public abstract CharSequence getContentTitle();
    
    public abstract CharSequence getContentText();
    
    public abstract int getSmallIcon();
    
    //////////////
    // OVERRIDE //
    //////////////
    
    public Bitmap getLargeIcon()
    {
        return null;
    }
    
    public long getWhen()
    {
        // Evaluated on each call, so the timestamp is the moment it is read, not when the object
        // was made.
        return System.currentTimeMillis();
    }
    
    public boolean isShowWhen()
    {
        return true;
    }
    
    public CharSequence getTicker()
    {
        // The ticker reuses the content text by default, so overriding getContentText changes
        // both.
        return getContentText();
    }
    
    public boolean isOngoing()
    {
        return false;
    }
    
    public boolean isAutoCancel()
    {
        return true;
    }
    
    public int getPriority()
    {
        return NotificationCompat.PRIORITY_DEFAULT;
    }
    
    public CharSequence getSubText()
    {
        return null;
    }
    
    public int getVisibility()
    {
        return NotificationCompat.VISIBILITY_PRIVATE;
    }
    
    public Notification getPublicVersion()
    {
        return null;
    }
    
    public String getCategory()
    {
        return null;
    }
    
    public PendingIntent getDeleteIntent()
    {
        return null;
    }
    
    public PendingIntent getFullScreenIntent()
    {
        return null;
    }
    
    public int getSmallIconBackgroundColor()
    {
        // Returns Integer.MIN_VALUE instead of a colour; subclasses override this to give one.
        return Integer.MIN_VALUE;
    }
    
    public CharSequence getContentInfo()
    {
        return null;
    }
    
    public boolean isAlertOnlyOnce()
    {
        return false;
    }
    
    public NotificationAction[] getActionButtons()
    {
        return null;
    }
    
    public Uri getSoundUri()
    {
        return null;
    }
    
    public long[] getVibratePattern()
    {
        return null;
    }
    
    public NotificationCompat.Style getBigStyle()
    {
        return null;
    }
    
    public NotificationCompat.Extender getExtender()
    {
        return null;
    }
    
    ////////////
    // CLASSE //
    ////////////
    
    public abstract class NotificationAction
    {
        /**
         * NotificationAction is an inner, non-static class, so each action must be created from an
         * enclosing NotificationData instance. Each action gives the icon, title and pending
         * intent for one button.
         */
        public abstract int getActionIcon();
        
        public abstract CharSequence getActionTitle();
        
        public abstract PendingIntent getActionIntent();
    }
}
