/*
 * Keeps a clock and a ComponentName pointing at WorkManager's SystemJobService, built from the
 * application context; TAG holds the prefixed log tag.
 */
package app.systemjob;

import app.runtime.ViewUtils;

import androidx.work.Logger;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
public final class JobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;
    public final ViewUtils clock;

    public JobInfoConverter(Context context, ViewUtils clock) {
        this.clock = clock;
        // The component is resolved against the application context, not the context passed in.
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
