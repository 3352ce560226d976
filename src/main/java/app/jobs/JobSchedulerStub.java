/*
 * Relays job scheduling calls for guest packages onto the host's real JobScheduler. Each guest
 * job, keyed by package, job id, user and namespace, gets a proxy id and is scheduled under
 * ProxyJobService, while its own service class and extras are kept in a JobConfig. The mapping
 * lives in jobConfigs, which is also the lock around every read or change of it. It is written to
 * a file after each change and read back once in the constructor. Pending-job queries turn proxy
 * ids back into the guest's ids and drop mappings whose real job has gone.
 */
package app.jobs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.os.Parcel;
import android.os.PersistableBundle;

import app.storage.FilePaths;
import app.view.ViewHelper;

import com.ixbevia.cat.vsystem.core.system.entity.job.JobConfig;
import com.ixbevia.cat.vsystem.core.system.entity.job.JobId;
import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import job.ipc.IJobScheduler;
import jobinfo.JobInfoUtils;
import app.context.AppContextHolder;

public final class JobSchedulerStub extends IJobScheduler.JobSchedulerStub {
    /**
     * Single shared instance, built on the first getValue call; Kotlin's lazy is synchronized by
     * default, so only one instance is ever built.
     */
    public static final Lazy sLazyHelper = LazyKt.lazy(app.jobs.JobSchedulerStub::new);
    /**
     * Guest JobId to JobConfig, in insertion order, which is also the order saveJobs writes
     * entries; after construction every access synchronizes on this map.
     */
    public final LinkedHashMap jobConfigs;
    /**
     * Next proxy id to hand out; it starts at 100 and only ever increases.
     */
    public int nextJobId;
    /**
     * The host JobScheduler, fetched from AppContextHolder.context on the first getJobScheduler
     * call rather than at construction.
     */
    public final Lazy schedulerHolder;

    public JobSchedulerStub() {
        // Registers this object as the local implementation for the descriptor, so a same-process
        // queryLocalInterface call returns it directly instead of a proxy.
        attachInterface(this, "com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
        this.jobConfigs = new LinkedHashMap();
        this.nextJobId = 100;
        this.schedulerHolder = LazyKt.lazy(() -> AppContextHolder.context.getSystemService(JobScheduler.class));
        File file = (File) FilePaths.userProvider.getValue();
        if (file.exists()) {
            Parcel parcel = Parcel.obtain();
            try {
                byte[] bytes = FilesKt.readBytes(file);
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the position at the end; read from the start
                parcel.setDataPosition(0);
                // The saved layout is the one saveJobs writes: an int count, then that many JobId
                // and JobConfig pairs, then one trailing byte.
                int count = parcel.readInt();
                for (int index = 0; index < count; index++) {
                    JobId.CREATOR.getClass();
                    JobId jobId = JobId.CREATOR.createFromParcel(parcel);
                    JobConfig.CREATOR.getClass();
                    JobConfig jobConfig = JobConfig.CREATOR.createFromParcel(parcel);
                    this.jobConfigs.put(jobId, jobConfig);
                    // keep newly assigned ids above every restored one
                    int configId = jobConfig.proxyJobId;
                    if (configId > this.nextJobId) {
                        this.nextJobId = configId;
                    }
                    // Example: with nextJobId at 100, a restored proxy id of 150 gives 151, then a
                    // restored 120 is not greater, so 151 becomes 152.
                    this.nextJobId++;
                }
                // Consumes the trailing byte saveJobs writes after the entries; its value is not
                // checked.
                parcel.readByte();
            } catch (Throwable t) {
                t.printStackTrace();
                // Any failure, such as a truncated or mismatched file, discards every entry read
                // so far, so the service starts with an empty map instead of a partial one.
                this.jobConfigs.clear();
            }
            parcel.recycle();
        }
    }

    @Override
    public final void markJobDone(String namespace, int userId, int jobId, String packageName) {
        JobConfig jobConfig;
        synchronized (this.jobConfigs) {
            JobId key = new JobId(packageName, jobId, userId, namespace);
            jobConfig = (JobConfig) this.jobConfigs.get(key);
            if (jobConfig != null) {
                getJobScheduler().cancel(jobConfig.proxyJobId);
                this.jobConfigs.remove(key);
                saveJobs();
            }
        }
    }

    @Override
    public final void cancelForPackage(int userId, String namespace, String packageName) {
        synchronized (this.jobConfigs) {
            // Removal goes through the iterator so entries can be dropped during the walk; the
            // file is written once at the end and only if something was removed.
            Iterator it = this.jobConfigs.entrySet().iterator();
            boolean changed = false;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((JobId) entry.getKey()).userId == userId && ViewHelper.equalsNullSafe(((JobId) entry.getKey()).namespace, namespace)) {
                    String pkg = ((JobId) entry.getKey()).packageName;
                    if (pkg == null) {
                        pkg = null;
                    }
                    if (ViewHelper.equalsNullSafe(pkg, packageName)) {
                        getJobScheduler().cancel(((JobConfig) entry.getValue()).proxyJobId);
                        it.remove();
                        changed = true;
                    }
                }
            }
            if (changed) {
                saveJobs();
            }
        }
    }

    @Override
    public final void cancelJobs(int userId, String packageName) {
        synchronized (this.jobConfigs) {
            Iterator it = this.jobConfigs.entrySet().iterator();
            boolean changed = false;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                JobId jobId = (JobId) entry.getKey();
                if (jobId.userId == userId) {
                    String pkg = jobId.packageName;
                    if (pkg == null) {
                        pkg = null;
                    }
                    if (ViewHelper.equalsNullSafe(pkg, packageName)) {
                        it.remove();
                        getJobScheduler().cancel(((JobConfig) entry.getValue()).proxyJobId);
                        changed = true;
                    }
                }
            }
            if (changed) {
                saveJobs();
            }
        }
    }

    @Override
    public final int enqueueWork(int userId, String namespace, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        // The lookup must run before the JobInfo is rewritten, because it reads the guest's
        // original job id and service from it.
        int orAssignJobId = getOrAssignJobId(userId, namespace, jobInfo);
        // A proxy id below 100 is reported as 0, JobScheduler's failure result, without touching
        // the real scheduler.
        if (orAssignJobId < 100) {
            return 0;
        }
        // The caller's JobInfo is changed in place: the id becomes the proxy id and the service
        // becomes ProxyJobService, so the host runs it; the guest's class and extras were saved in
        // the JobConfig first.
        JobInfoUtils.setJobId(orAssignJobId, jobInfo);
        JobInfoUtils.setService(jobInfo, new ComponentName(AppContextHolder.context == null ? null : AppContextHolder.context, ProxyJobService.class));
        return getJobScheduler().enqueue(jobInfo, jobWorkItem);
    }

    @Override
    public final Map<String, List<JobInfo>> getPendingJobsMap(int userId, String packageName) {
        synchronized (this.jobConfigs) {
            // The real pending list is fetched once, under the lock, and every config is matched
            // against this one snapshot.
            List<JobInfo> allPendingJobs = getJobScheduler().getAllPendingJobs();
            LinkedHashMap<JobId, JobConfig> matching = new LinkedHashMap<>();
            Iterator it = this.jobConfigs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                JobId jobId = (JobId) entry.getKey();
                JobConfig jobConfig = (JobConfig) entry.getValue();
                if (jobId.userId == userId) {
                    String pkg = jobId.packageName;
                    if (pkg == null) {
                        pkg = null;
                    }
                    if (ViewHelper.equalsNullSafe(packageName, pkg)) {
                        matching.put(jobId, jobConfig);
                    }
                }
            }
            LinkedHashMap byNamespace = new LinkedHashMap();
            LinkedHashMap found = new LinkedHashMap();
            // Each real pending job is compared with every matching config by proxy id, so a pass
            // costs the pending count times the config count.
            for (JobInfo jobInfo : allPendingJobs) {
                for (Map.Entry pendingEntry : matching.entrySet()) {
                    JobId pendingId = (JobId) pendingEntry.getKey();
                    JobConfig pendingConfig = (JobConfig) pendingEntry.getValue();
                    if (jobInfo.getId() == pendingConfig.proxyJobId) {
                        String namespace = pendingId.namespace;
                        List arrayList = (List) byNamespace.get(namespace);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                            byNamespace.put(namespace, arrayList);
                        }
                        int originalId = pendingId.jobId;
                        String servicePackage = pendingId.packageName;
                        String serviceClass = pendingConfig.className;
                        // restore the caller's own id and service before handing the job back
                        JobInfoUtils.setJobId(originalId, jobInfo);
                        JobInfoUtils.setService(jobInfo, new ComponentName(servicePackage == null ? null : servicePackage, serviceClass == null ? null : serviceClass));
                        arrayList.add(jobInfo);
                        found.put(pendingId, pendingConfig);
                    }
                }
            }
            // Takes the configs that were found out of matching, so that only configs with no live
            // job remain.
            Iterator foundIterator = found.entrySet().iterator();
            while (foundIterator.hasNext()) {
                Object foundKey = ((Map.Entry) foundIterator.next()).getKey();
                if (((JobConfig) matching.get(foundKey)) != null) {
                    matching.remove(foundKey);
                }
            }
            // entries left over are no longer pending in the real scheduler
            if (!matching.isEmpty()) {
                // Example: configs A with proxy 101 and B with proxy 102, and only 101 pending in
                // the host: A is returned under its namespace with its own id, while B is removed,
                // 102 is cancelled, and the file is saved.
                for (Map.Entry<JobId, JobConfig> staleEntry : matching.entrySet()) {
                    if (((JobConfig) this.jobConfigs.get(staleEntry.getKey())) != null) {
                        this.jobConfigs.remove(staleEntry.getKey());
                        getJobScheduler().cancel(staleEntry.getValue().proxyJobId);
                    }
                }
                saveJobs();
            }
            return byNamespace;
        }
    }

    @Override
    public final int schedule2(int userId, String namespace, JobInfo jobInfo) {
        int orAssignJobId = getOrAssignJobId(userId, namespace, jobInfo);
        if (orAssignJobId < 100) {
            return 0;
        }
        JobInfoUtils.setJobId(orAssignJobId, jobInfo);
        JobInfoUtils.setService(jobInfo, new ComponentName(AppContextHolder.context == null ? null : AppContextHolder.context, ProxyJobService.class));
        return getJobScheduler().schedule(jobInfo);
    }

    /**
     * Returns the proxy id already stored for this key, or, the first time a key is seen,
     * allocates nextJobId and stores the service class and extras needed to run the job later.
     */
    public final int getOrAssignJobId(int userId, String namespace, JobInfo jobInfo) {
        int assignedId;
        synchronized (this.jobConfigs) {
            int id = jobInfo.getId();
            String packageName = jobInfo.getService().getPackageName();
            JobId jobId = new JobId(packageName, id, userId, namespace);
            LinkedHashMap linkedHashMap = this.jobConfigs;
            Object obj = linkedHashMap.get(jobId);
            if (obj == null) {
                String className = jobInfo.getService().getClassName();
                PersistableBundle extras = jobInfo.getExtras();
                int newId = this.nextJobId;
                // Example: nextJobId 151 gives this job 151 and leaves 152 for the next new key.
                this.nextJobId = newId + 1;
                JobConfig jobConfig = new JobConfig();
                obj = jobConfig;
                jobConfig.className = className;
                jobConfig.extras = extras;
                jobConfig.proxyJobId = newId;
                linkedHashMap.put(jobId, obj);
                // saved now, so a restart can still relay this job and hands out no id twice
                saveJobs();
            }
            assignedId = ((JobConfig) obj).proxyJobId;
        }
        return assignedId;
    }

    @Override
    public final JobInfo getPendingJob(String namespace, int userId, int jobId, String packageName) {
        JobInfo jobInfo;
        synchronized (this.jobConfigs) {
            JobConfig jobConfig = (JobConfig) this.jobConfigs.get(new JobId(packageName, jobId, userId, namespace));
            jobInfo = null;
            if (jobConfig != null) {
                Iterator<JobInfo> it = getJobScheduler().getAllPendingJobs().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    JobInfo next = it.next();
                    if (next.getId() == jobConfig.proxyJobId) {
                        jobInfo = next;
                        break;
                    }
                }
            }
        }
        return jobInfo;
    }

    /**
     * Takes no lock of its own; every caller in this class already holds the jobConfigs lock, so
     * the map cannot change while it is written.
     */
    public final void saveJobs() {
        Parcel parcel = Parcel.obtain();
        try {
            // entry count, the entries, then an end marker
            parcel.writeInt(this.jobConfigs.size());
            Iterator it = this.jobConfigs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                Object key = entry.getKey();
                JobConfig jobConfig = (JobConfig) entry.getValue();
                ((JobId) key).writeToParcel(parcel, 0);
                jobConfig.writeToParcel(parcel, 0);
            }
            parcel.writeByte((byte) 1);
            File file = (File) FilePaths.userProvider.getValue();
            // The old file is deleted before the new bytes are written; any failure is printed and
            // swallowed, leaving the in-memory map unchanged.
            if (file.exists()) {
                file.delete();
            }
            FilesKt.writeBytes(file, parcel.marshall());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        parcel.recycle();
    }

    /**
     * The first call fetches the service from AppContextHolder.context; later calls reuse it.
     */
    public final JobScheduler getJobScheduler() {
        return (JobScheduler) this.schedulerHolder.getValue();
    }

    @Override
    public final ArrayList getPendingJobList(int userId, String namespace, String packageName) {
        synchronized (this.jobConfigs) {
            List<JobInfo> allPendingJobs = getJobScheduler().getAllPendingJobs();
            LinkedHashMap<JobId, JobConfig> matching = new LinkedHashMap<>();
            Iterator it = this.jobConfigs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                JobId jobId = (JobId) entry.getKey();
                JobConfig jobConfig = (JobConfig) entry.getValue();
                if (jobId.userId == userId) {
                    String pkg = jobId.packageName;
                    if (pkg == null) {
                        pkg = null;
                    }
                    if (ViewHelper.equalsNullSafe(packageName, pkg) && ViewHelper.equalsNullSafe(jobId.namespace, namespace)) {
                        matching.put(jobId, jobConfig);
                    }
                }
            }
            ArrayList arrayList = new ArrayList();
            LinkedHashMap found = new LinkedHashMap();
            for (JobInfo jobInfo : allPendingJobs) {
                for (Map.Entry pendingEntry : matching.entrySet()) {
                    JobId pendingId = (JobId) pendingEntry.getKey();
                    JobConfig pendingConfig = (JobConfig) pendingEntry.getValue();
                    if (jobInfo.getId() == pendingConfig.proxyJobId) {
                        int originalId = pendingId.jobId;
                        String servicePackage = pendingId.packageName;
                        String serviceClass = pendingConfig.className;
                        JobInfoUtils.setJobId(originalId, jobInfo);
                        JobInfoUtils.setService(jobInfo, new ComponentName(servicePackage == null ? null : servicePackage, serviceClass == null ? null : serviceClass));
                        arrayList.add(jobInfo);
                        found.put(pendingId, pendingConfig);
                    }
                }
            }
            Iterator foundIterator = found.entrySet().iterator();
            while (foundIterator.hasNext()) {
                Object foundKey = ((Map.Entry) foundIterator.next()).getKey();
                if (((JobConfig) matching.get(foundKey)) != null) {
                    matching.remove(foundKey);
                }
            }
            if (!matching.isEmpty()) {
                for (Map.Entry<JobId, JobConfig> staleEntry : matching.entrySet()) {
                    if (((JobConfig) this.jobConfigs.get(staleEntry.getKey())) != null) {
                        this.jobConfigs.remove(staleEntry.getKey());
                        getJobScheduler().cancel(staleEntry.getValue().proxyJobId);
                    }
                }
                saveJobs();
            }
            return arrayList;
        }
    }
}
