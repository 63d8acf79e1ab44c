/*
 * Turns the time from a date until now into a short string counted in whole hours, days, 30-day
 * months or 365-day years.
 */
package com.pelvevo.mazarsliveapp.backend.util;

import java.util.Date;

public class TimeElapsed {

    /**
     * Get elapsed time from a given date.
     * @param start date
     * @return String
     */
    public static String getTimeElapsed(Date start){

        Date currentDate = new Date();

        // A null start throws NullPointerException here. A start date in the future gives a
        // negative value, which passes the first test and is shown in hours.
        long elapsed    = currentDate.getTime() - start.getTime();
        // durations in milliseconds
        int oneSecond   = 1000;
        int oneMinute   = 60 * oneSecond;
        int oneHour     = 60 * oneMinute;
        long oneDay     = 24 * oneHour;
        long oneMonth   = 30 * oneDay;
        long oneYear    = 365 * oneDay;

        // calculate elapsed time.
        if(elapsed / oneHour < 24){
            return (elapsed / oneHour) + " h";
        }
        else if(elapsed / oneDay < 30){
            return  (elapsed / oneDay) + " d";
        }
        else if(elapsed / oneMonth < 12){
            // For example, 400 days gives 400 / 30 = 13 months, fails this test, and becomes 400 /
            // 365 = "1 y".
            return  (elapsed / oneMonth) + " m";
        }
        else{
            return  (elapsed / oneYear) + " y";
        }
    }
}
