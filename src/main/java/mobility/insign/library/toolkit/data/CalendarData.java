/*
 * Abstract calendar that subclasses fill in with a name, a colour and an account. The display name
 * and time zone have defaults that subclasses can override.
 */
package mobility.insign.library.toolkit.data;

import java.util.TimeZone;

public abstract class CalendarData
{
    
    //////////////
    // ABSTRACT //
    //////////////
    
    public abstract String getName();
    
    public abstract int getColor();
    
    public abstract String getAccountName();
    
    //////////////
    // OVERRIDE //
    //////////////
    
    public String getDisplayName()
    {
        return getName();
    }
    
    public String getTimeZone()
    {
        // Returns the long display name of the default zone in the default locale, not a zone ID.
        return TimeZone.getDefault().getDisplayName();
    }
    
    
}
