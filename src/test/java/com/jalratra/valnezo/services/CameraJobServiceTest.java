/*
 * Checks that CameraJobService keeps exactly one content-triggered job on the MediaStore external
 * images URI, and that each run schedules it again. registerJob is static and takes the
 * application context. onStartJob is called directly on a service made by Robolectric, with
 * JobParameters built by hand. Both run tests expect onStartJob to return false, meaning no work
 * goes on after it returns.
 */
package com.jalratra.valnezo.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraJobServiceTest {

    @Test
    public void registerJobSchedulesOneMediaStoreTriggeredJob() {
        Context context = RuntimeEnvironment.getApplication();
        // The second call uses the same JOB_ID, so it replaces the first job rather than adding a
        // second one.
        CameraJobService.registerJob(context);
        CameraJobService.registerJob(context);

        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(CameraJobService.JOB_ID, jobs.get(0).getId());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                jobs.get(0).getTriggerContentUris()[0].getUri());
    }

    /** The parameters the scheduler hands to a run of the content-trigger job. */
    private static JobParameters triggered(Uri[] uris, String... authorities) {
        // Only the job id, the changed URIs and the changed authorities are filled. Every other
        // argument is null, false or 0, so these runs pass only if onStartJob does not need them.
        return new JobParameters(null, null, CameraJobService.JOB_ID, null, null, null, 0,
                false, false, false, uris, authorities, null);
    }

    @Test
    public void aRunSchedulesTheJobAgainForTheNextPhotos() {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        CameraJobService.registerJob(context);
        CameraJobService service = Robolectric.setupService(CameraJobService.class);

        // a one-shot job leaves the scheduler once it runs (Robolectric's keeps it: the test drops it)
        scheduler.cancel(CameraJobService.JOB_ID);
        // One changed image URI under the media authority.
        assertFalse(service.onStartJob(triggered(new Uri[] {Uri.parse("content://media/external/images/media/7")}, "media")));

        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // The job was cancelled just before the run, so one pending job here can only come from
        // onStartJob scheduling it again.
        assertEquals(1, jobs.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, jobs.get(0).getTriggerContentUris()[0].getUri());
    }

    @Test
    public void manyChangesAtOnceReportTheAuthorityWithoutUris() {
        CameraJobService service = Robolectric.setupService(CameraJobService.class);
        // Null URIs with an authority still set is how the scheduler reports more changes than it
        // can list. The run must still end without throwing.
        assertFalse(service.onStartJob(triggered(null, "media")));
    }
}
