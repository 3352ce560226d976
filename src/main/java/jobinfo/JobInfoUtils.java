package jobinfo;

import android.app.job.JobInfo;
import android.content.ComponentName;

import java.lang.reflect.Field;

/**
 * Rewrites a JobInfo's id and target service in place: JobInfo has no setters, and a guest's job
 * must run under a proxy id and service (and be handed back under its own).
 */
public final class JobInfoUtils {

    private static volatile Field jobIdField;
    private static volatile Field serviceField;

    private JobInfoUtils() {
    }

    public static void setJobId(int jobId, JobInfo jobInfo) {
        try {
            field("jobId").setInt(jobInfo, jobId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot set JobInfo.jobId", e);
        }
    }

    public static void setService(JobInfo jobInfo, ComponentName service) {
        try {
            field("service").set(jobInfo, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot set JobInfo.service", e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field cached = "jobId".equals(name) ? jobIdField : serviceField;
        if (cached != null) {
            return cached;
        }
        Field found = JobInfo.class.getDeclaredField(name);
        found.setAccessible(true);
        if ("jobId".equals(name)) {
            jobIdField = found;
        } else {
            serviceField = found;
        }
        return found;
    }
}
