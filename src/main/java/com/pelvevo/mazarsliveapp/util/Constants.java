/*
 * Holds the string keys for broadcast actions about sync, connectivity and app updates, plus one
 * refresh interval.
 */
package com.pelvevo.mazarsliveapp.util;

public class Constants {

    public static final String BROADCAST_ACTION_DATA_SYNCHRONIZED =
            "broadcast.action.DATA_SYNCHRONIZED";
    public static final String BROADCAST_ACTION_NO_CONNECTION =
            "broadcast.action.NO_CONNECTION";
    public static final String BROADCAST_ACTION_CONNECTION_CHANGE =
            "broadcast.action.CONNECTION_CHANGE";
    public static final String BROADCAST_ACTION_UPDATE_APP =
            "broadcast.action.UPDATE_APP";
    public static final String BROADCAST_ACTION_UPDATE_DISMISS =
            "broadcast.action.UPDATE_DISMISS";

    /**
     * Ten minutes in milliseconds: 60 × 10 × 1000 = 600000, boxed as a Long.
     */
    public static final Long UPDATE_TIME = (long) (60 * 10 * 1000);

}
