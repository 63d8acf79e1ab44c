/*
 * Abstract calendar event whose subclasses supply the id, title, start, end and all-day flag. The
 * event id is the only property with a setter.
 */
package mobility.insign.library.toolkit.data;

import java.util.TimeZone;

public abstract class CalendarEventData
{
    
    //////////////
    // ABSTRACT //
    //////////////
    
    public abstract long getEventId();
    
    public abstract void setEventId(long value);
    
    public abstract String getTitle();
    
    public abstract long getStartAt();
    
    public abstract long getEndAt();
    
    public abstract boolean isAllDay();
    
    //////////////
    // OVERRIDE //
    //////////////
    
    public String getComment()
    {
        return null;
    }
    
    public String getTimeZone()
    {
        return TimeZone.getDefault().getDisplayName();
    }
    
    /**
     * Defaults to calendar ID 1 unless a subclass overrides it. By default the comment is null and
     * the time zone is the display name of the device default.
     */
    public int getCalendarID()
    {
        return 1;
    }
}
