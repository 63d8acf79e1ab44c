/*
 * Formats a date as an English weekday, day, month and time string in GMT, with a literal " GMT"
 * suffix.
 */
package com.pelvevo.mazarsliveapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static String dateToStringGMT(Date date) {
        SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A null date becomes the epoch, which gives "Thu, 01 Jan 1970 00:00:00 GMT".
        if (date == null) {
            date = new Date();
            date.setTime(0);
        }
        return gmtFormat.format(date).concat(" GMT");
    }
}
