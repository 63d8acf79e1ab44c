/*
 * Starts OfflineSynchroService for every broadcast it receives, without looking at the intent or
 * at the network state.
 */
package com.pelvevo.mazarsliveapp.backend.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvevo.mazarsliveapp.backend.service.OfflineSynchroService;

public class NetworkChangeReceiver extends BroadcastReceiver {

    boolean lastState = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        OfflineSynchroService.start();
    }
}
