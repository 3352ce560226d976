/*
 * Keeps the virtual package registry: app ids per package name and per shared user id, persisted
 * in FilePaths.dataProvider, plus the package records loaded from per-package config files. The
 * constructor loads the id maps once. registerPackage assigns a uid through allocateAppId and
 * rewrites the whole id file from memory. loadPackages rebuilds packageInfos from the package
 * directories under FilePaths.externalProvider, and isEnabled consults it before asking the
 * per-user state manager.
 */
package com.ixbevia.cat.vsystem.core.system.remote.pm;

import app.config.DebugConfig;

import app.storage.FilePaths;

import kotlin.io.FilesKt;

import android.os.Parcel;
import android.util.Log;

import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PackageSettingsStore {

    /**
     * Loaded records keyed by directory name in loadPackages; registerPackage reads this map but
     * never adds to it.
     */
    public final LinkedHashMap<String, VPackageInfo> packageInfos = new LinkedHashMap<String, VPackageInfo>();
    /**
     * Package name to app id, including the id handed to the first member of a shared user.
     */
    public final LinkedHashMap<String, Integer> appIds = new LinkedHashMap<String, Integer>();
    public final LinkedHashMap<String, Integer> sharedUserIds = new LinkedHashMap<String, Integer>();

    /**
     * Count of ids handed out so far; the last id given is nextAppId + 10000.
     */
    public int nextAppId;

    public PackageSettingsStore() {
        Parcel parcel = Parcel.obtain();
        try {
            // A missing or empty file leaves nextAppId at 0 and both maps empty. Layout:
            // nextAppId, marker, appIds count and name/id pairs, marker, sharedUserIds count and
            // pairs, end marker.
            File settings = (File) FilePaths.dataProvider.getValue();
            if (settings.exists() && settings.length() > 0L) {
                byte[] data = FilesKt.readBytes(settings);
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
                nextAppId = parcel.readInt();
                // Every section is followed by a marker byte; 1 means no further sections follow.
                boolean end = parcel.readByte() == 1;
                if (!end) {
                    appIds.clear();
                    int count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        appIds.put(parcel.readString(), parcel.readInt());
                    }
                    end = parcel.readByte() == 1;
                }
                if (!end) {
                    sharedUserIds.clear();
                    int count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        sharedUserIds.put(parcel.readString(), parcel.readInt());
                    }
                    parcel.readByte();
                }
            }
        } catch (Throwable ignored) {
        }
        // Any parse error is swallowed, so sections read before it stay in memory; the parcel is
        // recycled here because the catch lets execution continue.
        parcel.recycle();
    }

    public final int allocateAppId(VPackageInfo pkg) {
        int appId;
        Integer id = appIds.get(pkg.pkg.packageName);
        // A package that already has an id always gets the same one back, even after the limit is
        // reached.
        if (id != null) {
            return id.intValue();
        }
        // Once 20000 ids are handed out, the sentinel -2000 is returned and nothing is stored.
        // Example: nextAppId 0 becomes 1 and yields 10001; nextAppId 19999 becomes 20000 and
        // yields 30000, the last id.
        if (nextAppId > 19999) {
            appId = -2000;
        } else {
            nextAppId++;
            appId = nextAppId + 10000;
            // Kept in memory only until registerPackage writes the file.
            appIds.put(pkg.pkg.packageName, Integer.valueOf(appId));
        }
        return appId;
    }

    public final boolean registerPackage(VPackageInfo pkg) {
        // An already loaded package keeps its stored uid, and nothing is written.
        if (packageInfos.containsKey(pkg.pkg.packageName)) {
            pkg.uid = packageInfos.get(pkg.pkg.packageName).uid;
            return true;
        }
        String sharedUserId = pkg.pkg.mSharedUserId;
        Integer sharedCode;
        // The first package of a shared user allocates the id under its own package name, and
        // later packages with the same shared user id reuse it.
        if (sharedUserId != null) {
            sharedCode = sharedUserIds.get(sharedUserId);
            if (sharedCode == null) {
                sharedCode = allocateAppId(pkg);
                sharedUserIds.put(sharedUserId, sharedCode);
            }
            pkg.uid = sharedCode.intValue();
        }
        // -1000 is VPackageInfo's default uid, meaning none has been assigned yet.
        if (pkg.uid == -1000) {
            pkg.uid = allocateAppId(pkg);
        }
        // -2000 is allocateAppId's out-of-ids sentinel; in that case nothing is written and false
        // is returned.
        final boolean success = pkg.uid != -2000;
        boolean written = false;
        if (success) {
            final Parcel parcel = Parcel.obtain();
            try {
                File settings = (File) FilePaths.dataProvider.getValue();
                // The whole file is rewritten from the in-memory maps through a temporary file,
                // and a write error makes this return false.
                parcel.setDataPosition(0);
                parcel.writeInt(nextAppId);
                parcel.writeByte((byte) 0);
                {
                    parcel.writeInt(appIds.size());
                    for (Map.Entry<String, Integer> id : appIds.entrySet()) {
                        parcel.writeString(id.getKey());
                        parcel.writeInt(id.getValue().intValue());
                    }
                    parcel.writeByte((byte) 0);
                    parcel.writeInt(sharedUserIds.size());
                    for (Map.Entry<String, Integer> id : sharedUserIds.entrySet()) {
                        parcel.writeString(id.getKey());
                        parcel.writeInt(id.getValue().intValue());
                    }
                    // Final marker 1 tells the constructor that no further sections follow.
                    parcel.writeByte((byte) 1);
                }
                byte[] data = parcel.marshall();
                // The data goes to the settings path plus .tmp; then the old file is deleted and
                // the temp file renamed over it.
                File tmp = new File(settings.getPath() + ".tmp");
                FilesKt.writeBytes(tmp, data);
                if (settings.exists()) {
                    settings.delete();
                }
                written = tmp.renameTo(settings);
            } catch (Throwable ignored) {

            }
            parcel.recycle();
        }
        return success && written;
    }

    public final void loadPackages() {
        // Cleared first, so packages whose directory or config is gone drop out; a missing
        // directory (listFiles returns null) leaves the map empty.
        packageInfos.clear();
        File[] files = ((File) FilePaths.externalProvider.getValue()).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Each subdirectory name is taken as the package name; its config is parsed by
                    // the VPackageInfo(Parcel) constructor, then the end marker is consumed.
                    final File settingsFile = FilePaths.packageConfigFile(f.getName());
                    VPackageInfo pkgSettings = null;
                    if (settingsFile.exists()) {
                        Parcel parcel = Parcel.obtain();
                        try {
                            byte[] bArr = FilesKt.readBytes(settingsFile);
                            parcel.unmarshall(bArr, 0, bArr.length);
                            parcel.setDataPosition(0);
                            pkgSettings = new VPackageInfo(parcel);
                            parcel.readByte();
                        } catch (Throwable ignored) {
                            pkgSettings = null;
                        }
                        parcel.recycle();
                    }
                    if (pkgSettings != null) {
                        // Back-reference from the parsed package to its record.
                        pkgSettings.pkg.mExtras = pkgSettings;
                        packageInfos.put(f.getName(), pkgSettings);
                        if (DebugConfig.debug) {
                            Log.d("PackageSetting", "load " + f.getName() + " success");
                        }
                    } else {
                        if (DebugConfig.debug) {
                            Log.d("PackageSetting", "load " + f.getName() + " failure");
                        }
                    }
                }
            }
        }
    }

    public final boolean isEnabled(int userId, String packageName) {
        if (packageName == null) {
            return false;
        }
        // Packages not loaded here count as disabled for every user; otherwise the per-user state
        // manager decides.
        final VPackageInfo pkg = packageInfos.get(packageName);
        if (pkg == null) {
            return false;
        }
        return VPackageStateManager.Companion.getInstance().isEnabled(userId, packageName);
    }
}
