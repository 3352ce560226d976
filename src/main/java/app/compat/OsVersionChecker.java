package app.compat;

import android.os.Build;

/** SDK gates for the hidden package-manager APIs whose shape changed between releases. */
public final class OsVersionChecker {

    private OsVersionChecker() {
    }

    /** API 33+: PackageParser.generatePackageInfo takes an ApexInfo and a FrameworkPackageUserState. */
    public static boolean hasNewGenerateSignature() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** API 29+: ApplicationInfo carries sharedLibraryInfos. */
    public static boolean supportsSharedLibraryInfo() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** API 31+: activities talk to the system through IActivityClientController (ActivityClient). */
    public static boolean isAtLeastPlatform() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** A preview build of the next release, whose ActivityThread internals may still move. */
    public static boolean isPreviewPlatform() {
        return Build.VERSION.PREVIEW_SDK_INT != 0;
    }

    /** API 26+: IPackageManager.getSharedLibraries takes the package name first. */
    public static boolean isSupportedVersion() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** API 33+: telephony and storage calls carry the calling package further along. */
    public static boolean isRecentSdk() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isSdkAtLeast31() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** API 26+: ILocationManager has the GNSS batching calls. */
    public static boolean supportsGnssBatching() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** API 30+: notification calls take the op package as well as the package. */
    public static boolean hasExtendedNotificationArgs() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** API 34+: jobs live in namespaces. */
    public static boolean isJobNamespaceSupported() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /** API 30+: ISub.getActiveSubscriptionInfoForSimSlotIndex(slot, callingPackage, featureId). */
    public static boolean isSimSlotIndexSupported() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** API 29+: ISub.getActiveSubIdList(boolean visibleOnly). */
    public static boolean isActiveSubIdListSupported() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
