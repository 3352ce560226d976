package hiddenapi.access;

import android.content.pm.ApplicationInfo;

import app.config.DebugConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Reflection handles on hidden ApplicationInfo fields, resolved on first use. */
public final class PackageRefs {

    private PackageRefs() {
    }

    /** ApplicationInfo.primaryCpuAbi. */
    public static final Lazy<Object> serviceRefs = LazyKt.lazy(() -> DebugConfig.findField(ApplicationInfo.class, "primaryCpuAbi"));

    /** ApplicationInfo.seInfo, the SELinux domain the process runs in. */
    public static final Lazy<Object> binderStubRefs = LazyKt.lazy(() -> DebugConfig.findField(ApplicationInfo.class, "seInfo"));

    /** ApplicationInfo.seInfoUser, the user part of the SELinux label. */
    public static final Lazy<Object> packageParserNames = LazyKt.lazy(() -> DebugConfig.findField(ApplicationInfo.class, "seInfoUser"));

    /** ApplicationInfo.sharedLibraryInfos (API 29+). */
    public static final Lazy<Object> assetRefs = LazyKt.lazy(() -> DebugConfig.findField(ApplicationInfo.class, "sharedLibraryInfos"));

    /** The static ApplicationInfo.FLAG_SYSTEM. */
    public static final Lazy<Object> mediaBundleTag = LazyKt.lazy(() -> DebugConfig.findField(ApplicationInfo.class, "FLAG_SYSTEM"));
}
