package com.ixbevia.cat.system.demo;

import android.app.job.JobInfo;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's job scheduler as a caller sees it: pending jobs come back as copies (they cross the
 * binder), not as the objects the scheduler keeps.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class PhoneJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    @Implementation
    @Override
    public List<JobInfo> getAllPendingJobs() {
        List<JobInfo> copies = new ArrayList<>();
        for (JobInfo job : super.getAllPendingJobs()) {
            Parcel parcel = Parcel.obtain();
            job.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            copies.add(JobInfo.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
        return copies;
    }
}
