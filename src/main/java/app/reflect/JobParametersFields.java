package app.reflect;

import android.app.job.JobParameters;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;

/** JobParameters' callback binder and job id, rewritten when a host job is run as a guest job. */
public final class JobParametersFields {
    public static final Lazy callbackField = LazyKt.lazy(() -> accessible("callback"));
    public static final Lazy jobIdField = LazyKt.lazy(() -> accessible("jobId"));

    private JobParametersFields() {
    }

    private static Field accessible(String name) {
        try {
            Field field = JobParameters.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("JobParameters." + name + " not found", e);
        }
    }
}
