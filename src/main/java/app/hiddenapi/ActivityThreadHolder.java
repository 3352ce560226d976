package app.hiddenapi;

import app.config.DebugConfig;
import app.selratix.ServiceFactory;

/** The hidden android.app.ActivityThread and its nested record classes. */
public final class ActivityThreadHolder {
    private static final kotlin.Lazy refClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityThread"));

    private ActivityThreadHolder() {
    }

    public static Class getRefClass() {
        return (Class) refClass.getValue();
    }

    // ActivityThread.mH, the main-thread handler every lifecycle message goes through.
    public static final kotlin.Lazy handlerField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "mH"));
    // ActivityThread.getLaunchingActivity(IBinder): the ActivityClientRecord a launch item made
    // ahead of its execution. Null where the platform has no such records (API 35 builds the
    // record from the launch item as it executes).
    public static final kotlin.Lazy getRecordMethod = kotlin.LazyKt.lazy(() -> DebugConfig.findMethod(getRefClass(), "getLaunchingActivity", android.os.IBinder.class));
    // The static IPackageManager ActivityThread hands to every context.
    public static final kotlin.Lazy packageManagerField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "sPackageManager"));
    // ActivityThread.getSystemContext(): a ContextImpl with a PackageManager of its own.
    public static final kotlin.Lazy getPackageManagerMethod = kotlin.LazyKt.lazy(() -> DebugConfig.findMethod(getRefClass(), "getSystemContext"));

    /** This process's ActivityThread. */
    public static Object getActivityThread() {
        return android.app.ActivityThread.currentActivityThread();
    }

    /** ActivityThread$ActivityClientRecord (ServiceFactory case 21). */
    public static final class ActivityClientRecordRefs {
        private static final kotlin.Lazy refClass = kotlin.LazyKt.lazy(new ServiceFactory(21));
        public static final kotlin.Lazy intentField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "intent"));
        public static final kotlin.Lazy activityInfoField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "activityInfo"));
        // The record's LoadedApk.
        public static final kotlin.Lazy contextField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "packageInfo"));

        private ActivityClientRecordRefs() {
        }

        public static Class getRefClass() {
            return (Class) refClass.getValue();
        }
    }

    /** ActivityThread$CreateServiceData, whose info is the ServiceInfo of a service being created. */
    public static final class RecordInfoRefs {
        private static final kotlin.Lazy refClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityThread$CreateServiceData"));
        public static final kotlin.Lazy serviceInfoField = kotlin.LazyKt.lazy(() -> DebugConfig.findField(getRefClass(), "info"));

        private RecordInfoRefs() {
        }

        public static Class getRefClass() {
            return (Class) refClass.getValue();
        }
    }

    /** ActivityThread$AppBindData, the data the process was bound with. */
    public static final class AppBindDataRefs {
        public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityThread$AppBindData"));

        private AppBindDataRefs() {
        }
    }

    /** ActivityThread$H, the main-thread handler whose message codes (EXECUTE_TRANSACTION, ...) are read. */
    public static final class HandlerRefs {
        public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityThread$H"));
        // Null where the platform has no such code; callers then use the historical values.
        public static final kotlin.Lazy launchActivityCodeField = kotlin.LazyKt.lazy(() -> DebugConfig.findField((Class) lazyClass.getValue(), "EXECUTE_TRANSACTION"));
        public static final kotlin.Lazy createServiceCodeField = kotlin.LazyKt.lazy(() -> DebugConfig.findField((Class) lazyClass.getValue(), "CREATE_SERVICE"));

        private HandlerRefs() {
        }
    }

    /** ActivityThread$ProviderClientRecord, which holds a provider's IContentProvider in mProvider. */
    public static final class ProviderRecordRefs {
        public static final kotlin.Lazy lazyClass = kotlin.LazyKt.lazy(() -> DebugConfig.findClass("android.app.ActivityThread$ProviderClientRecord"));

        private ProviderRecordRefs() {
        }
    }
}
