/*
 * Answers device-feature questions through PackageManager and caches each answer in a static
 * Boolean the first time it is computed; null means not yet checked.
 */
package util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

public final class FeatureChecker {
    public static Boolean hasAutomotiveFeature;
    public static Boolean hasCnFeature;
    public static Boolean hasTvFeature;
    public static Boolean isWatch;

    @TargetApi(26)
    public static void checkCnFeature(Context context) {
        // The cn.google lookup runs only on watch devices, so on any other device hasCnFeature
        // stays null.
        if (isWatchDevice(context)) {
            if (hasCnFeature == null) {
                hasCnFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
            }
            hasCnFeature.booleanValue();
        }
    }

    @TargetApi(20)
    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Later calls reuse the first answer and ignore their context.
        if (isWatch == null) {
            isWatch = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        return isWatch.booleanValue();
    }
}
