/*
 * An AppHost keeps its own back stack of activity controllers, and each call that changes it
 * (launch, back) ends in idle. idle pumps the main looper and drains the intents, services and
 * jobs Robolectric records. The constructor installs a global RxJava schedule handler that counts
 * background work, so idle can wait for it. That counter is static and the handler global, so
 * every AppHost in one process shares them. screen and png read whichever activity is on top when
 * they are called.
 */
package com.pelvevo.mazarsliveapp;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of Android under Robolectric: starts the launcher activity (or a link), then
 * runs the activities, services and scheduled jobs the app asks the system for, until the app is
 * idle, and tells what the screen shows.
 */
public class AppHost {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Back stack: index 0 is the bottom, and the last entry is the activity current returns.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Ids of jobs already run by this host. A job rescheduled under the same id is not run again.
     */
    private final Set<Integer> jobsRun = new HashSet<>();
    /**
     * Intents idle saw but could not start inside the app, such as links to other packages, kept
     * for callers to inspect.
     */
    public final List<Intent> otherIntents = new ArrayList<>();
    /** RxJava tasks scheduled and not yet run: the app is busy while there are some. */
    private static final AtomicInteger pending = new AtomicInteger();

    public AppHost() {
        TestServer.start();
        // Every task RxJava schedules is wrapped. The count rises when the task is scheduled and
        // falls when the wrapper first finishes, even if the task throws.
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            // The flag makes the decrement happen only once, even when the same wrapper runs
            // repeatedly, as a periodic task's does.
            AtomicBoolean counted = new AtomicBoolean(true);
            return () -> {
                try {
                    task.run();
                } finally {
                    if (counted.getAndSet(false)) {
                        pending.decrementAndGet();
                    }
                }
            };
        });
    }

    /** Starts the launcher activity, or the activity that handles the link when one is given. */
    public AppHost launch(String link) {
        Intent intent;
        // With a link, the intent is limited to the app's package, so only the app's own
        // activities can resolve it.
        if (link == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        }
        // Unlike in idle, a first intent the app cannot handle is an error rather than an entry in
        // otherIntents.
        if (!start(intent)) {
            throw new IllegalStateException("Nothing handles " + intent);
        }
        return idle();
    }

    /** Runs the app until nothing new is started for a while, within a time limit. */
    public AppHost idle() {
        // Example: idle returns after 30 quiet rounds of 100 ms of looper time each, that is 3 s
        // with nothing new, or after 20 s of real time, whichever comes first.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 30 && System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms and runs whatever becomes due, so delayed
            // posts fire here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean busy = false;
            Intent intent;
            while ((intent = shadowApp.getNextStartedService()) != null) {
                startService(intent);
                busy = true;
            }
            while ((intent = shadowApp.getNextStartedActivity()) != null) {
                if (!start(intent)) {
                    otherIntents.add(intent);
                }
                busy = true;
            }
            busy |= runJobs();
            busy |= dropFinished();
            // A busy round resets the count. A round with only RxJava work pending neither counts
            // nor resets, so slow work cannot end idle early, but the time limit still holds.
            if (busy) {
                quiet = 0;
            } else if (pending.get() > 0) {
                // Work in flight (requests, database reads): wait for it, within the time limit.
                sleep(10);
            } else {
                quiet++;
            }
        }
        return this;
    }

    /**
     * Null when the stack is empty. back and png need a current activity.
     */
    public Activity current() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Presses back on the current activity. */
    public AppHost back() {
        current().onBackPressed();
        return idle();
    }

    /**
     * Returns false and starts nothing when the intent resolves to no activity or to another
     * package's activity. The caller decides what that means.
     */
    private boolean start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return false;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            // Clearing the task finishes every stacked activity and drops them at once, so the new
            // activity ends up alone on the stack.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // The new activity starts a task of its own: the ones below are finished.
                for (ActivityController<? extends Activity> controller : activities) {
                    controller.get().finish();
                }
                dropFinished();
            }
            // The old top is paused and stopped before the new activity is set up. A finishing top
            // is left for dropFinished to tear down.
            if (!activities.isEmpty() && !current().isFinishing()) {
                activities.get(activities.size() - 1).pause().stop();
            }
            // setup drives the new activity through create, start and resume, and makes it
            // visible.
            activities.add(Robolectric.buildActivity(type, intent).setup());
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // Each start builds a fresh service instance. startCommand passes no flags and start
            // id 1, and the service is never destroyed here.
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs each scheduled job once, as if its time had come. */
    private boolean runJobs() {
        boolean ran = false;
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            // Set.add returns false for an id already run, so each job id runs once per host even
            // while the job stays pending.
            if (jobsRun.add(job.getId())) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends JobService> type = (Class<? extends JobService>) Class.forName(job.getService().getClassName());
                    // The job gets null for its parameters, and nothing waits for it to finish.
                    Robolectric.buildService(type).create().get().onStartJob(null);
                    ran = true;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return ran;
    }

    /** Finished activities are destroyed; the one below comes back to the front. */
    private boolean dropFinished() {
        boolean changed = false;
        // Walks from the top down, so a removal does not shift the entries still to visit.
        // Example: with [A, B, C] where B and C are finishing, C goes first and B, still
        // finishing, is not resumed. B is then top and removed, and A is restarted and resumed.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                // Decided before the removal, while i still points at the old top.
                boolean top = i == activities.size() - 1;
                activities.remove(i);
                controller.pause().stop().destroy();
                if (top && !activities.isEmpty() && !current().isFinishing()) {
                    activities.get(activities.size() - 1).restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** The screen reached: activity, visible fragments and visible texts. */
    public String screen() {
        Activity activity = current();
        StringBuilder out = new StringBuilder();
        out.append("Activity: ").append(activity == null ? "none" : activity.getClass().getSimpleName()).append('\n');
        if (activity instanceof FragmentActivity) {
            // Only fragments of the activity's own manager are listed, not child fragments.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    out.append("Fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
                }
            }
        }
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        // isShown also checks every ancestor, so a hidden container skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Any TextView subclass counts, buttons and edit fields included. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG file. */
    public void png(String path) throws IOException {
        // The decor view must already have a size, because a width or height of 0 makes
        // createBitmap throw.
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream file = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and idle keeps looping afterwards.
            Thread.currentThread().interrupt();
        }
    }
}
