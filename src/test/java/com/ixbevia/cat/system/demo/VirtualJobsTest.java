package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import app.context.AppContextHolder;
import app.core.AccountManagerHolder;
import app.jobs.JobSchedulerStub;
import job.ipc.IJobScheduler;

/**
 * The virtual job scheduler through JobSchedulerClient, called as the app's JobScheduler hook
 * calls it: a guest's jobs run on the phone's scheduler under proxy ids from 100 against the
 * host's ProxyJobService, and come back to the guest with its own ids and services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneJobScheduler.class)
public final class VirtualJobsTest {
    private static final String PKG = "com.example.tiny";
    private static final ComponentName SYNC = new ComponentName(PKG, PKG + ".SyncService");

    /** The phone's scheduler the service was started with. */
    private final JobScheduler phone = ((JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue()).getJobScheduler();

    private static IJobScheduler service() throws Exception {
        return AccountManagerHolder.jobScheduler.getService();
    }

    private static JobInfo job(int id, ComponentName service) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("account", "ana");
        return new JobInfo.Builder(id, service).setMinimumLatency(60_000L).setExtras(extras).build();
    }

    @After
    public void cancelLeftovers() throws Exception {
        service().cancelJobs(0, PKG);
        service().cancelJobs(0, "com.example.other");
    }

    @Test
    public void jobIsScheduledListedWithItsOwnIdCancelledAndRestoredAfterARestart() throws Exception {
        assertEquals(JobScheduler.RESULT_SUCCESS, service().schedule2(0, null, job(7, SYNC)));

        // The phone runs it under a proxy id, against the host's job service.
        JobInfo onPhone = phone.getAllPendingJobs().get(0);
        assertTrue(onPhone.getId() >= 100);
        assertEquals(new ComponentName(AppContextHolder.context, ProxyJobService.class), onPhone.getService());
        // The guest sees its own id and service, in the map getAllPendingJobs answers from and by id.
        Map<String, List<JobInfo>> pending = service().getPendingJobsMap(0, PKG);
        assertEquals(7, pending.get(null).get(0).getId());
        assertEquals(SYNC, pending.get(null).get(0).getService());
        assertEquals(7, ((JobInfo) service().getPendingJobList(0, null, PKG).get(0)).getId());
        assertEquals("ana", ((JobInfo) service().getPendingJobList(0, null, PKG).get(0)).getExtras().getString("account"));

        // A restart reads the job table back: the same job, and new proxy ids above the restored one.
        JobSchedulerStub restarted = new JobSchedulerStub();
        assertEquals(7, ((JobInfo) restarted.getPendingJobList(0, null, PKG).get(0)).getId());
        assertEquals(onPhone.getId() + 1, restarted.getOrAssignJobId(0, null, job(8, SYNC)));

        // The guest's cancel (by its own id) takes the phone's job away.
        service().markJobDone(null, 0, 7, PKG);
        assertTrue(service().getPendingJobList(0, null, PKG).isEmpty());
        assertTrue(phone.getAllPendingJobs().isEmpty());
        assertTrue(new JobSchedulerStub().getPendingJobList(0, null, PKG).isEmpty());
    }

    @Test
    public void cancelAllForAPackageLeavesOtherPackagesJobs() throws Exception {
        service().schedule2(0, null, job(1, SYNC));
        service().schedule2(0, null, job(2, SYNC));
        service().schedule2(0, null, job(1, new ComponentName("com.example.other", "com.example.other.Sync")));

        service().cancelJobs(0, PKG);
        assertTrue(service().getPendingJobsMap(0, PKG).isEmpty());
        assertEquals(1, phone.getAllPendingJobs().size());
        assertEquals(1, service().getPendingJobsMap(0, "com.example.other").get(null).get(0).getId());
    }
}
