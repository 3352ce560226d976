package app.ipc3;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.ixbevia.cat.system.demo.App;
import app.hook.HookRegistry;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The guest app's runtime state in this process: which virtual user and app it runs as, its
 * package context and, once created, its Application. One per process.
 */
public final class VApplicationThread {

    public static final Lazy instanceHolder = LazyKt.lazy(VApplicationThread::new);

    /** Virtual user and app id given to this process; null while no guest is assigned. */
    public volatile VClientInfo clientInfo;
    public volatile String packageName;
    public volatile int targetSdkVersion;
    /** Context of the guest package; its class loader loads the guest's classes. */
    public volatile Context context;
    public volatile Application application;
    /** True once the guest package is bound (its context made). */
    public volatile boolean initialized;
    /** The guest's main thread, which is this process's main looper; service teardown runs on it. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VApplicationThread() {
    }

    public boolean isApplicationCreated() {
        return application != null;
    }

    /**
     * Makes the guest package's context, with its code, the first time it is needed (a launch or a
     * service start can arrive before the application is created).
     */
    public synchronized void ensurePackageBound() {
        if (initialized) {
            return;
        }
        String pkg = packageName;
        if (pkg == null) {
            throw new IllegalStateException("No guest package is assigned to this process");
        }
        try {
            Context packageContext = App.context.createPackageContext(pkg,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            context = packageContext;
            targetSdkVersion = packageContext.getApplicationInfo().targetSdkVersion;
            initialized = true;
            // The guest's process starts here: from now on its calls to the system go through
            // the hooks.
            HookRegistry.install();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot bind guest package " + pkg, e);
        }
    }

    /** Static access to this process's instance and its identity. */
    public static final class Current {

        private Current() {
        }

        public static VApplicationThread getInstance() {
            return (VApplicationThread) instanceHolder.getValue();
        }

        /** Virtual user of the guest; user 0 while none is assigned. */
        public static int getUserId() {
            VClientInfo info = getInstance().clientInfo;
            return info != null ? info.userId : 0;
        }

        public static int getAppId() {
            VClientInfo info = getInstance().clientInfo;
            return info != null ? info.appId : 0;
        }

        /** The guest's virtual uid: its app id within its virtual user. */
        public static int getProcessId() {
            return UserHandle.getUid(getUserId(), getAppId());
        }

        public static String getPackageName() {
            return getInstance().packageName;
        }

        public static int getTargetSdkVersion() {
            return getInstance().targetSdkVersion;
        }
    }
}
