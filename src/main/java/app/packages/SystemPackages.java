package app.packages;

import app.context.AppContextHolder;

/**
 * The packages of the virtual system itself: the host app that runs the guests. A guest must not
 * find them through the real package manager, so a lookup the virtual side misses is answered as
 * absent for them.
 */
public final class SystemPackages {
    private SystemPackages() {
    }

    public static boolean isSystemPackage(String packageName) {
        return packageName != null && packageName.equals(AppContextHolder.hostPackageName);
    }
}
