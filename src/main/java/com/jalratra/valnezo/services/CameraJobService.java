/*
 * Schedules a JobScheduler job that fires when images in the external media store change; this
 * needs API 24 or above. registerJob builds the job under the fixed JOB_ID with a content trigger,
 * skips this when a pending job with that id already exists, and keeps the built JobInfo in the
 * static JOB_INFO. onStartJob walks the changed URIs, then cancels and re-registers the job so the
 * next change also fires, and reports the work as finished.
 */
package com.jalratra.valnezo.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraJobService extends JobService {

    static final int JOB_ID = 0x309;

    static final Uri MEDIA_URI = Uri.parse("content://media/");

    static JobInfo JOB_INFO;

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean isRegistered(Context context) {
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        List<JobInfo> pendingJobs = jobScheduler.getAllPendingJobs();
        if (pendingJobs == null) {
            return false;
        }
        boolean found = false;
        int i = 0;
        for (; ; ) {
            if ((i >= pendingJobs.size()) || (found)) {
                return found;
            }
            if (pendingJobs.get(i).getId() == JOB_ID) {
                found = true;
            }
            i += 1;
        }
    }

    public static void registerJob(Context context) {
        Log.i("ZNJobService", "ZNJobService init");
        // Content URI triggers need API 24, so older devices get no job and JOB_INFO is cleared.
        if (Build.VERSION.SDK_INT < 24) {
            JOB_INFO = null;
            return;
        }
        if (isRegistered(context)) {
            return;
        }
        Log.i("ZNJobService", "JobBuilder executes");
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, CameraJobService.class.getName()));
        // Flag value 1 is FLAG_NOTIFY_FOR_DESCENDANTS, so a change to any single image URI under
        // the collection also triggers the job.
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1));
        JOB_INFO = builder.build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(JOB_INFO);
    }

    @Override
    public boolean onStartJob(JobParameters parameters) {
        // getTriggeredContentUris returns null when too many URIs changed or none were reported,
        // hence the null check before iterating.
        if ((Build.VERSION.SDK_INT >= 24) && (parameters.getJobId() == JOB_ID) && (parameters.getTriggeredContentUris() != null)) {
            Iterator iterator = Arrays.asList(parameters.getTriggeredContentUris()).iterator();

            while (iterator.hasNext()) {
                Uri newURI = (Uri) iterator.next();

            }
        }
        // A content-trigger job runs once: it is scheduled anew, replacing this run, to see the next photos.
        ((JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(JOB_ID);
        registerJob(this);
        jobFinished(parameters, false);
        // Returning false says no work continues in the background, so the system releases the job
        // at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        // Returning false asks the system not to reschedule this run when it is stopped early.
        return false;
    }
}
