package com.jalratra.valnezo.services;

import static org.junit.Assert.assertEquals;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.provider.MediaStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraJobServiceTest {

    @Test
    public void registerJobSchedulesOneMediaStoreTriggeredJob() {
        Context context = RuntimeEnvironment.getApplication();
        CameraJobService.registerJob(context);
        CameraJobService.registerJob(context);

        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(CameraJobService.ZNJOBSERVICE_JOB_ID, jobs.get(0).getId());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                jobs.get(0).getTriggerContentUris()[0].getUri());
    }
}
