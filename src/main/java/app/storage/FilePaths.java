/*
 * Resolves the on-disk layout of a virtual system rooted in the host's private files directory. It
 * covers per-package and per-user data, cache and user_de directories, emulated external storage
 * and config files. Roots come from lazy providers that read AppContextHolder, so the context must
 * be available before first use. Most helpers create the directory they return, or the parent of
 * the file they return, with mkdirs and ignore its result. The static block runs at class load and
 * creates the locations for the accounts, persistent and settings files.
 */
package app.storage;

import app.config.StringUtils;

import app.context.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.media.bridge.MultiTypeCallback;

import java.io.File;

public final class FilePaths {

    /**
     * These field initialisers run before the static block below, which needs baseDirProvider set
     * when it calls baseDir().
     */
    // The virtual system lives in the host's private files; guests' shared storage in its external
    // files when there are any.
    public static final Lazy baseDirProvider = LazyKt.lazy(() -> AppContextHolder.get().getFilesDir());
    /**
     * When getExternalFilesDir returns null, as when shared storage is unavailable, this falls
     * back to the internal files directory.
     */
    public static final Lazy storageRootProvider = LazyKt.lazy(() -> {
        File external = AppContextHolder.get().getExternalFilesDir(null);
        return external != null ? external : AppContextHolder.get().getFilesDir();
    });
    /**
     * Only the static block reads this, to place settingsDir.
     */
    public static final Lazy cacheRootProvider = LazyKt.lazy(() -> AppContextHolder.get().getCacheDir());
    // One directory per installed package, each holding its package.conf.
    public static final Lazy externalProvider = LazyKt.lazy(() -> new File(baseDir(), "data/app"));
    // The package settings (app ids, shared user ids) of PackageSettingsStore.
    public static final Lazy dataProvider = LazyKt.lazy(() -> new File(baseDir(), "packages.conf"));
    // The scheduled jobs of JobSchedulerStub.
    public static final Lazy userProvider = LazyKt.lazy(() -> new File(baseDir(), "jobs.conf"));
    /**
     * Yields the same File as settingsDir, which the static block assigns.
     */
    public static final Lazy userSettingsProvider = LazyKt.lazy(() -> FilePaths.settingsDir);
    public static final File accountsFile;
    public static final File persistentFile;
    public static final File settingsDir;

    public static final File appDataDir(String str) {
        // str is joined without checks, so "pkg" gives <base>/data/app/pkg, with its parents
        // created.
        File file = new File(baseDir(), StringUtils.concat("data/app/", str));
        file.mkdirs();
        return file;
    }

    public static final File userCacheDir(int userId, String str) {
        // For user 0 and "pkg" this gives <base>/data/user/0/pkg/cache, and mkdirs creates every
        // missing level.
        File file = new File(baseDir(), "data/user/" + userId + "/" + str + "/cache");
        file.mkdirs();
        return file;
    }

    public static final File userDataDir(int userId, String str) {
        File file = new File(baseDir(), "data/user/" + userId + "/" + str);
        file.mkdirs();
        return file;
    }

    public static final File userDeDataDir(int userId, String str) {
        // Same layout as userDataDir, but under data/user_de.
        File file = new File(baseDir(), "data/user_de/" + userId + "/" + str);
        file.mkdirs();
        return file;
    }

    public static File externalCacheDir(int userId, String str) {
        // Only the per-user storage root is created here; the returned Android/data subdirectory
        // is not.
        File externalProfileDir = emulatedStorageDir(userId);
        return new File(externalProfileDir, MultiTypeCallback.concatThree("Android/data/", str, "/cache"));
    }

    public static File externalDataDir(int userId, String str) {
        // As in externalCacheDir, the returned Android/data directory itself is not created.
        File externalProfileDir = emulatedStorageDir(userId);
        return new File(externalProfileDir, StringUtils.concat("Android/data/", str));
    }

    public static final File emulatedStorageDir(int userId) {
        // For user 10 this gives <root>/storage/emulated/10, because File drops the trailing
        // slash.
        File file = new File((File) storageRootProvider.getValue(), "storage/emulated/" + userId + "/");
        file.mkdirs();
        return file;
    }

    public static final File packageConfigFile(String str) {
        // Only the package directory is created; writing package.conf is left to the caller.
        File file = new File(baseDir(), MultiTypeCallback.concatThree("data/app/", str, "/package.conf"));
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }

    public static final File packageStateFile(int userId, String str) {
        // Each user gets a state file beside package.conf, for example package_state_0.conf for
        // user 0.
        File file = new File(baseDir(), "data/app/" + str + "/package_state_" + userId + ".conf");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return file;
    }

    public static final File userSettingsFile(int userId) {
        // No mkdirs is needed here, because settingsDir was created when the class loaded.
        return new File(settingsDir, "user_" + userId + ".settings");
    }

    public static final File baseDir() {
        // The first call asks AppContextHolder for getFilesDir; later calls reuse the cached File.
        return (File) baseDirProvider.getValue();
    }

    static {
        // The parent here is baseDir itself, so this mkdirs makes sure the base directory exists.
        File file = new File(baseDir(), "accounts.conf");
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        accountsFile = file;
        File file2 = new File(baseDir(), "persistent.conf");
        File parent2 = file2.getParentFile();
        if (parent2 != null) {
            parent2.mkdirs();
        }
        persistentFile = file2;
        // Unlike the other config locations, the settings directory lives under the cache root.
        File file3 = new File((File) cacheRootProvider.getValue(), "setting");
        file3.mkdirs();
        settingsDir = file3;
    }

}
