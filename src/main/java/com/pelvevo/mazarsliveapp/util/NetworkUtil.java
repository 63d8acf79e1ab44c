/*
 * Reports whether the device has a usable Wi-Fi or mobile data connection, using
 * ConnectivityManager's lookup by network type.
 */
package com.pelvevo.mazarsliveapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isConnected(Context context) {
        // Only the Wi-Fi and mobile types are queried, so a connection of any other type counts as
        // not connected here.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Devices without a given radio (e.g. wifi-only tablets) report null for that type
        return (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected())
                || (mobInfo != null && mobInfo.isAvailable() && mobInfo.isConnected());
    }
}
