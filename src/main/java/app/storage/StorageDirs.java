/*
 * Sets up, at class load, a singleton and four ObjectHolder slots. Alongside them it builds Kotlin
 * property references named filesDir, cacheDir, externalStorageDirectory and getExternalMediaDirs,
 * in the same order as the holder fields.
 */
package app.storage;

import app.bind.ObjectHolder;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StorageDirs {

    public static final KProperty<Object>[] propertyRefs;
    public static final StorageDirs instance;
    public static final ObjectHolder filesDirCache;
    public static final ObjectHolder cacheDirCache;
    public static final ObjectHolder externalDirCache;
    public static final ObjectHolder mediaDirsCache;

    static {
        PropertyReference1Impl filesDirRef = new PropertyReference1Impl(StorageDirs.class, "filesDir", "getFilesDir()Ljava/io/File;", 0);
        // Registers the reference with Kotlin's reflection factory, as compiled delegates do.
        Reflection.property1(filesDirRef);
        // Only the first reference is passed to Reflection.property1. The array order matches the
        // order of the holder fields declared above.
        propertyRefs = new KProperty[]{filesDirRef, new PropertyReference1Impl(StorageDirs.class, "cacheDir", "getCacheDir()Ljava/io/File;", 0), new PropertyReference1Impl(StorageDirs.class, "externalStorageDirectory", "getExternalStorageDirectory()Ljava/io/File;", 0), new PropertyReference1Impl(StorageDirs.class, "getExternalMediaDirs", "getGetExternalMediaDirs()Ljava/io/File;", 0)};
        instance = new StorageDirs();
        filesDirCache = new ObjectHolder(6);
        cacheDirCache = new ObjectHolder(6);
        externalDirCache = new ObjectHolder(6);
        mediaDirsCache = new ObjectHolder(6);
    }

}
