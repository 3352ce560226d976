package com.ixbevia.cat.system.demo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's media store as the device has it: files under the external storage directory and one
 * row per file in MediaStore's "files" table (authority "media"), answering the queries apps make.
 */
public final class DeviceMedia extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, _size INTEGER, date_modified INTEGER, media_type INTEGER)");
        return true;
    }

    /** Registers the media store on this device and returns it. */
    public static DeviceMedia install() {
        // The shared storage volume: the external storage directory and the volume list name the same folder.
        File volume = org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated-0");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(volume.toPath());
        // All-files access as a phone has it before the user allows it: the app-op defers to the permission.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_DEFAULT);
        return Robolectric.buildContentProvider(DeviceMedia.class).create("media").get();
    }

    /** Writes a file under external storage and adds its row; media_type 1 image, 0 other. */
    public File add(String path, byte[] content, int mediaType, long modifiedSeconds) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        file.setLastModified(modifiedSeconds * 1000);
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("_size", file.length());
        row.put("date_modified", modifiedSeconds);
        row.put("media_type", mediaType);
        // A file written again keeps one row, with its new size and time.
        db.delete("files", "_data = ?", new String[] {file.getAbsolutePath()});
        db.insert("files", null, row);
        return file;
    }

    /** A small PNG of one colour. */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
