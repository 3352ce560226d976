package app.storage;

import app.bind.ObjectHolder;

import app.reflection.PropertyRef;
import app.reflection.ReflectionBridge;

import app.reflection.model.PropertyDescriptor;

/**
 * Holds the four PropertyRef entries in propertyRefs, a shared instance and one ObjectHolder per
 * entry.
 */
public final class StorageDirs {

    public static final PropertyDescriptor<Object>[] propertyRefs;
    public static final StorageDirs instance;
    public static final ObjectHolder filesDirCache;
    public static final ObjectHolder cacheDirCache;
    public static final ObjectHolder externalDirCache;
    public static final ObjectHolder mediaDirsCache;

    static {
        PropertyRef filesDirRef = new PropertyRef(StorageDirs.class, "filesDir", "getFilesDir()Ljava/io/File;");
        // getClass() throws NullPointerException if factory is null, so class initialisation fails
        // here rather than later.
        ReflectionBridge.factory.getClass();
        // Entries follow the order filesDir, cacheDir, externalStorageDirectory,
        // getExternalMediaDirs.
        propertyRefs = new PropertyDescriptor[]{filesDirRef, new PropertyRef(StorageDirs.class, "cacheDir", "getCacheDir()Ljava/io/File;"), new PropertyRef(StorageDirs.class, "externalStorageDirectory", "getExternalStorageDirectory()Ljava/io/File;"), new PropertyRef(StorageDirs.class, "getExternalMediaDirs", "getGetExternalMediaDirs()Ljava/io/File;")};
        instance = new StorageDirs();
        filesDirCache = new ObjectHolder(6);
        cacheDirCache = new ObjectHolder(6);
        externalDirCache = new ObjectHolder(6);
        mediaDirsCache = new ObjectHolder(6);
    }

}
