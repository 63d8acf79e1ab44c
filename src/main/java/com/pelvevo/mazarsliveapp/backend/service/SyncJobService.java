/*
 * Runs one SyncProcess in background mode as a JobScheduler job, so the run sends no
 * DATA_SYNCHRONIZED broadcast. The sync's completion callback reports the job finished.
 */
package com.pelvevo.mazarsliveapp.backend.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.pelvevo.mazarsliveapp.util.Constants;

/**
 * Scheduled background sync of the user, channels and articles (SyncProcess, without broadcast).
 */
public class SyncJobService extends JobService {

    /**
     * A fixed id, so scheduling again replaces any pending job with this id instead of adding
     * another.
     */
    private static final int JOB_ID = 1;

    public static void scheduleJob(Context context) {
        // A one-off job that waits at least Constants.UPDATE_TIME milliseconds and any network
        // connection; it repeats only if scheduleJob is called again.
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, SyncJobService.class))
                .setMinimumLatency(Constants.UPDATE_TIME)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        new SyncProcess(true).initSync(new Runnable() {
            @Override
            public void run() {
                // false: the job is not rescheduled through backoff.
                jobFinished(params, false);
            }
        });
        // true tells the system the work goes on asynchronously, and the job stays held until
        // jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // true asks the system to reschedule the job if it is stopped before jobFinished, for
        // example when the network is lost.
        return true;
    }
}
