/*
 * Serves per-user setting overrides over Binder, keeping four in-memory tables indexed by type: 0
 * system, 1 secure, 2 global, 3 extra. A user's four maps are loaded together from that user's
 * settings file the first time any method touches that user, and every change rewrites the whole
 * file. getSetting prefers a stored override and otherwise, for types 0 to 2, reads the device's
 * real Settings provider. The three public operations are synchronized, so cache loading, updates
 * and file writes never interleave between calls.
 */
package settings.provider;

import app.setting.ISettingsProvider;
import app.context.AppContextHolder;
import app.config.DebugConfig;
import app.storage.FilePaths;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;

import android.content.ContentResolver;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SettingsProviderService extends ISettingsProvider.Stub {

    /**
     * Lazily initializes and holds the content resolver.
     */
    public final Lazy<ContentResolver> resolverLazy = LazyKt.lazy(() -> AppContextHolder.get().getContentResolver());

    /**
     * Lazily initializes and holds the single instance of the settings provider service.
     */
    public static final Lazy<SettingsProviderService> singletonLazy = LazyKt.lazy(SettingsProviderService::new);

    /**
     * A sparse array to hold the system settings for different user IDs.
     * The outer key is the user ID, the inner key is the setting key.
     */
    public final SparseArray<Map<String, String>> systemCache = new SparseArray<>();

    /**
     * A sparse array to hold the secure settings for different user IDs.
     * The outer key is the user ID, the inner key is the setting key.
     */
    public final SparseArray<Map<String, String>> secureCache = new SparseArray<>();

    /**
     * A sparse array to hold the global settings for different user IDs.
     * The outer key is the user ID, the inner key is the setting key.
     */
    public final SparseArray<Map<String, String>> globalCache = new SparseArray<>();

    /**
     * A sparse array to hold the extra settings for different user IDs.
     * The outer key is the user ID, the inner key is the setting key.
     */
    public final SparseArray<Map<String, String>> extraCache = new SparseArray<>();

    /**
     * An array of sparse arrays, each holding a different type of setting.
     */
    public final SparseArray<Map<String, String>>[] cachesByType = new SparseArray[]{
            systemCache, secureCache, globalCache, extraCache
    };

    /**
     * Registers this binder for the settings provider interface.
     */
    public SettingsProviderService() {
        // Storing this object under the descriptor lets queryLocalInterface return it directly to
        // callers in the same process instead of a proxy.
        this.attachInterface(this, "com.ixbevia.cat.vsystem.core.system.setting.IVSettingsProviderService");
    }

    @Override
    public synchronized void deleteSetting(String str, int userId, int type) {
        // A type outside 0 to 3 is ignored without error.
        if (type < 0 || type >= cachesByType.length) {
            return;
        }
        SparseArray<Map<String, String>> dataTemp = cachesByType[type];
        // loadUserSettings stores a map for every type of this user, so the lookup below finds
        // one.
        if (dataTemp.get(userId) == null) {
            this.loadUserSettings(userId);
            dataTemp = cachesByType[type];
        }

        Map<String, String> userData = dataTemp.get(userId);
        // The file is rewritten only when the key was present; deleting an absent key does
        // nothing.
        if (userData != null && userData.containsKey(str)) {
            userData.remove(str);
            this.saveUserSettings(userId);
        }
    }

    @Override
    public synchronized void putSetting(String str, int userId, int type, String value) {
        if (type < 0 || type >= cachesByType.length) {
            return;
        }
        SparseArray<Map<String, String>> dataTemp = cachesByType[type];
        if (dataTemp.get(userId) == null) {
            this.loadUserSettings(userId);
            dataTemp = cachesByType[type];
        }

        Map<String, String> userData = dataTemp.get(userId);
        // TextUtils.equals treats two nulls as equal, so writing an unchanged value skips the file
        // write. With "1" stored, putting "1" does nothing, while putting "0" updates the map and
        // rewrites the file. Putting null for an absent key also stores nothing.
        if (!TextUtils.equals(userData.get(str), value)) {
            userData.put(str, value);
            this.saveUserSettings(userId);
        }
    }

    @Override
    public synchronized String getSetting(String str, int userId, int type) {
        // The calling uid is logged only when debug logging is on.
        if (DebugConfig.debug)
            Log.d("SettingsProviderService", "user " + userId + " dataType " + type + " str " + str + " process " + Binder.getCallingUid());
        String value = null;
        if (type < 0 || type >= cachesByType.length) {
            return value;
        }
        Map<String, String> userData = cachesByType[type].get(userId);
        if (userData == null) {
            this.loadUserSettings(userId);
            userData = cachesByType[type].get(userId);
        }

        // The code uses containsKey rather than a null check, so a key explicitly stored with a
        // null value returns null instead of falling back to the real provider.
        if (userData != null && userData.containsKey(str)) {
            value = userData.get(str);
        } else if (type == 0) {
            value = Settings.System.getString(resolverLazy.getValue(), str);
        } else if (type == 1) {
            value = Settings.Secure.getString(resolverLazy.getValue(), str);
        } else if (type == 2) {
            value = Settings.Global.getString(resolverLazy.getValue(), str);
        }
        return value;
    }

    /**
     * Loads the user settings from a file for a given user ID.
     *
     * @param userId The ID of the user whose settings are to be loaded.
     */
    public void loadUserSettings(int userId) {
        // Get the cache maps
        SparseArray<Map<String, String>> extraCache = this.extraCache;
        SparseArray<Map<String, String>> globalCache = this.globalCache;
        SparseArray<Map<String, String>> secureCache = this.secureCache;
        SparseArray<Map<String, String>> systemCache = this.systemCache;

        // Create new maps for each setting type
        Map<String, String> systemSettings = new HashMap<>();
        Map<String, String> secureSettings = new HashMap<>();
        Map<String, String> globalSettings = new HashMap<>();
        Map<String, String> extraSettings = new HashMap<>();

        // Create a Parcel to read the settings from
        Parcel parcel = Parcel.obtain();
        try {
            // The file holds four sections in system, secure, global, extra order, matching
            // saveUserSettings. Each section is an int count, then that many key and value string
            // pairs, then a marker byte.
            File settingsFile = FilePaths.userSettingsFile(userId);
            // A missing or empty file leaves all four maps empty, which still marks this user as
            // loaded.
            if (settingsFile.exists() && settingsFile.length() > 0) {
                byte[] data = FilesKt.readBytes(settingsFile);
                boolean isEnding = false;
                parcel.unmarshall(data, 0, data.length);
                // unmarshall leaves the read position at the end of the data, so it is reset
                // before reading.
                parcel.setDataPosition(0);
                int count = parcel.readInt();
                for (int i = 0; i < count; i++) {
                    systemSettings.put(parcel.readString(), parcel.readString());
                }

                // Only the first marker decides whether the remaining sections are read
                isEnding = parcel.readByte() == 1;
                // saveUserSettings writes 0 after each of the first three sections and 1 only
                // after the last, so files it wrote are read in full; a 1 after the system section
                // leaves the other three maps empty.
                if (!isEnding) {
                    count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        secureSettings.put(parcel.readString(), parcel.readString());
                    }
                    // The markers after the later sections are read only to move past them.
                    parcel.readByte();
                }

                if (!isEnding) {
                    count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        globalSettings.put(parcel.readString(), parcel.readString());
                    }
                    parcel.readByte();
                }

                if (!isEnding) {
                    count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        extraSettings.put(parcel.readString(), parcel.readString());
                    }
                    parcel.readByte();
                }
            }
        } catch (Throwable th) {
            // Any read failure, such as a truncated or corrupt file, discards everything read so
            // far. The user then starts with four empty maps, and the next change overwrites the
            // file.
            try {
                th.printStackTrace();
                // Clear the maps if an error occurred
                systemSettings.clear();
                secureSettings.clear();
                globalSettings.clear();
                extraSettings.clear();
            } catch (Throwable th2) {
                // Reached only if printing or clearing itself throws: the maps are still installed
                // and the parcel recycled before the error propagates.
                systemCache.put(userId, systemSettings);
                secureCache.put(userId, secureSettings);
                globalCache.put(userId, globalSettings);
                extraCache.put(userId, extraSettings);
                parcel.recycle();
                throw th2;
            }
        }

        // Installing a map for every type, even empty ones, is what lets callers read the cache
        // again right after calling this.
        systemCache.put(userId, systemSettings);
        secureCache.put(userId, secureSettings);
        globalCache.put(userId, globalSettings);
        extraCache.put(userId, extraSettings);
        parcel.recycle();
    }

    /**
     * Saves the user settings to a file for a given user ID.
     *
     * @param userId The ID of the user whose settings are to be saved.
     */
    public void saveUserSettings(int userId) {
        Parcel parcel = Parcel.obtain();
        try {
            // Assumes this user's maps were loaded; a missing one would throw here, and the catch
            // below would print it and write nothing.
            Map<String, String> settings = this.systemCache.get(userId);
            // The count goes before its pairs so the loader knows how many to read.
            parcel.writeInt(settings.size());
            // Write each system setting to the parcel
            for (Map.Entry<String, String> entry : settings.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }

            // 0 tells a reader that another section follows.
            parcel.writeByte((byte) 0);
            Map<String, String> secureSettings = this.secureCache.get(userId);
            parcel.writeInt(secureSettings.size());
            // Write each secure setting to the parcel
            for (Map.Entry<String, String> entry : secureSettings.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }

            parcel.writeByte((byte) 0);
            Map<String, String> globalSettings = this.globalCache.get(userId);
            parcel.writeInt(globalSettings.size());
            // Write each global setting to the parcel
            for (Map.Entry<String, String> entry : globalSettings.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }

            parcel.writeByte((byte) 0);
            Map<String, String> extraSettings = this.extraCache.get(userId);
            parcel.writeInt(extraSettings.size());
            // Write each extra setting to the parcel
            for (Map.Entry<String, String> entry : extraSettings.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }

            // Write a byte to indicate the end of the settings data
            parcel.writeByte((byte) 1);

            // marshall returns the parcel's whole buffer, which replaces the file's old contents
            // because FileOutputStream opened this way truncates the file.
            byte[] data = parcel.marshall();
            if (data != null && data.length != 0) {
                try {
                    File settingsFile = FilePaths.userSettingsFile(userId);
                    FileOutputStream fileOutputStream = new FileOutputStream(settingsFile);
                    fileOutputStream.write(data);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Failures are printed and swallowed, so the in-memory change stays in effect even
            // when the file was not written.
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                parcel.recycle();
                throw th2;
            }
        }

        parcel.recycle();
    }
}
