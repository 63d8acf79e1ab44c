package com.pelvevo.mazarsliveapp.backend.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the start-up sync (SyncProcess), which ends with the DATA_SYNCHRONIZED broadcast the
 * splash screen routes on.
 */
public class DataSyncService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, DataSyncService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new SyncProcess(false).initSync(new Runnable() {
            @Override
            public void run() {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
