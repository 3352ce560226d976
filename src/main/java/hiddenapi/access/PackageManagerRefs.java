package hiddenapi.access;

import android.content.pm.PackageParser;

import app.config.DebugConfig;

import java.io.File;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Reflection handles on the hidden PackageParser, resolved on first use; a handle this platform
 * lacks resolves to null.
 */
public final class PackageManagerRefs {

    private PackageManagerRefs() {
    }

    /** The PackageParser() constructor. */
    public static final Lazy<Object> packageStateRefs = LazyKt.lazy(() -> {
        try {
            return PackageParser.class.getDeclaredConstructor();
        } catch (Throwable e) {
            return null;
        }
    });

    /** PackageParser.parsePackage(File, int). */
    public static final Lazy<Object> packageInfoRefs = LazyKt.lazy(() ->
            DebugConfig.findMethod(PackageParser.class, "parsePackage", File.class, int.class));

    /** The static PackageParser.collectCertificates(Package, boolean). */
    public static final Lazy<Object> displayRefs = LazyKt.lazy(() ->
            DebugConfig.findMethod(PackageParser.class, "collectCertificates", PackageParser.Package.class, boolean.class));

    /** generatePackageInfo(pkg, gids, flags, firstInstall, lastUpdate, permissions, PackageUserState, userId), before API 33. */
    public static final Lazy<Object> generatePackageInfo = LazyKt.lazy(() ->
            DebugConfig.findMethod(PackageParser.class, "generatePackageInfo", PackageParser.Package.class, int[].class,
                    int.class, long.class, long.class, Set.class, DebugConfig.findClass("android.content.pm.PackageUserState"), int.class));

    /** generatePackageInfo(pkg, apexInfo, gids, flags, firstInstall, lastUpdate, permissions, FrameworkPackageUserState, userId), API 33+. */
    public static final Lazy<Object> locationRefs = LazyKt.lazy(() ->
            DebugConfig.findMethod(PackageParser.class, "generatePackageInfo", PackageParser.Package.class,
                    DebugConfig.findClass("android.apex.ApexInfo"), int[].class, int.class, long.class, long.class, Set.class,
                    DebugConfig.findClass("android.content.pm.pkg.FrameworkPackageUserState"), int.class));
}
