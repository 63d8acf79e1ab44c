/*
 * Replays the local article changes the server has not yet received. For each dirty article it
 * checks the like, bookmark, view and open flags one by one, and for each flag that is set it
 * calls the store method that matches the current state. All calls share one callback that only
 * logs failures. The service stops itself once the loop has issued every call, without waiting for
 * any reply.
 */
package com.pelvevo.mazarsliveapp.backend.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pelvevo.mazarsliveapp.PelvevoApplication;
import com.pelvevo.mazarsliveapp.backend.model.Article;
import com.pelvevo.mazarsliveapp.backend.store.ArticleStore;
import com.pelvevo.mazarsliveapp.backend.store.ObjectStore;

/**
 * Pushes the likes, bookmarks, views and opens made while offline (the dirty articles) to the
 * server. The stores clear each dirty flag once the server has taken the change.
 */
public class OfflineSynchroService extends Service {

    private static final String TAG = OfflineSynchroService.class.getSimpleName();

    public static void start(Context context) {
        context.startService(new Intent(context, OfflineSynchroService.class));
    }

    /**
     * Overload that uses the application context, for callers that hold no Context.
     */
    public static void start() {
        start(PelvevoApplication.getContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArticleStore store = new ArticleStore();
        // One callback serves every request. Success needs no action here, and a failure is only
        // logged; nothing is retried during this run.
        ObjectStore.SimpleCallback callback = new ObjectStore.SimpleCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String message) {
                Log.w(TAG, "offline change not sent: " + message);
            }
        };
        for (Article article : store.findAllDirty()) {
            // The four states are handled separately, so one article can send up to four requests.
            // The current value picks the direction: with likeDirty set, liked=true sends
            // likeArticle and liked=false sends unlikeArticle.
            if (article.isLikeDirty()) {
                if (article.isLiked()) {
                    store.likeArticle(article, callback, false, true);
                } else {
                    store.unlikeArticle(article, callback, false, true);
                }
            }
            if (article.isBookmarkDirty()) {
                if (article.isBookmarked()) {
                    store.bookmarkArticle(article, callback, false, true);
                } else {
                    store.unbookmarkArticle(article, callback, false, true);
                }
            }
            if (article.isViewedDirty()) {
                if (article.isViewed()) {
                    store.viewArticle(article, callback, false, true);
                } else {
                    store.unviewArticle(article, callback, false, true);
                }
            }
            if (article.isOpenedDirty()) {
                if (article.isOpened()) {
                    store.openArticle(article, callback, false, true);
                } else {
                    store.unopenArticle(article, callback, false, true);
                }
            }
        }
        // stopSelf(startId) stops the service only if no later start command has arrived, and it
        // runs as soon as the calls are issued, not when their replies come back.
        stopSelf(startId);
        // START_NOT_STICKY means the system does not restart the service if the process is killed;
        // the next start() again sends every article that is still flagged dirty.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can only start this service and never bind to it.
        return null;
    }
}
