package com.pelvevo.mazarsliveapp.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether an activity of the app is resumed and tells listeners when the app comes to the
 * foreground or goes to the background. A pause is only taken as going to the background after a
 * short delay, so moving from one activity to the next does not count.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();
        void onBecameBackground();
    }

    /**
     * Time a paused app has to resume another activity before it counts as in the background.
     */
    private static final long CHECK_DELAY = 500;

    private static Foreground sInstance;

    private Application mApplication;

    private boolean mForeground = false;
    private boolean mPaused = true;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mCheck;
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Registers the tracker on the application; later calls for it return the same instance.
     */
    public static Foreground init(Application application) {
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new Foreground();
            sInstance.mApplication = application;
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * Returns the tracker, registering it on the context's application if init was not called.
     */
    public static Foreground get(Context context) {
        if (sInstance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                throw new IllegalStateException("Foreground is not initialised");
            }
        }
        return sInstance;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mPaused = false;
        boolean wasBackground = !mForeground;
        mForeground = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
            mCheck = null;
        }

        if (wasBackground) {
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mPaused = true;

        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        mCheck = () -> {
            mCheck = null;
            if (mForeground && mPaused) {
                mForeground = false;
                for (Listener listener : mListeners) {
                    listener.onBecameBackground();
                }
            }
        };
        mHandler.postDelayed(mCheck, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
