package app.pmcore;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import app.storage.FilePaths;

import java.io.File;

/**
 * Measures a virtual package's disk use (code, data, cache, external data and cache) and hands
 * the result to the observer. Runs off the binder thread on the package manager's handler.
 */
public final class PackageStatsTask implements Runnable {

    public final String packageName;
    public final int userId;
    public final IPackageStatsObserver observer;

    public PackageStatsTask(String packageName, int userId, IPackageStatsObserver observer) {
        this.packageName = packageName;
        this.userId = userId;
        this.observer = observer;
    }

    @Override
    public final void run() {
        PackageStats stats = new PackageStats(packageName, userId);
        File cacheDir = FilePaths.userCacheDir(userId, packageName);
        File externalCacheDir = FilePaths.externalCacheDir(userId, packageName);
        stats.codeSize = sizeOf(FilePaths.appDataDir(packageName));
        stats.cacheSize = sizeOf(cacheDir);
        // The cache lies inside the data directory; it is reported only once.
        stats.dataSize = sizeOf(FilePaths.userDataDir(userId, packageName)) - stats.cacheSize
                + sizeOf(FilePaths.userDeDataDir(userId, packageName));
        stats.externalCacheSize = sizeOf(externalCacheDir);
        stats.externalDataSize = sizeOf(FilePaths.externalDataDir(userId, packageName)) - stats.externalCacheSize;
        try {
            if (observer != null) {
                observer.onGetStatsCompleted(stats, true);
            }
        } catch (Throwable ignored) {
            // The caller went away.
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
