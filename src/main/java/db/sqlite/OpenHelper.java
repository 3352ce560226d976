package db.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/** Pieces of the database open-helper contract. */
public final class OpenHelper {

    private OpenHelper() {
    }

    /** What to do with a database sqlite reported as corrupt. */
    public abstract static class CorruptionCallback {

        /**
         * Deletes the database file and its journal, WAL and SHM companions, so the next open
         * starts from an empty database. In-memory databases have no file.
         */
        public static void handleCorruptedFile(String path) {
            if (path == null || path.isEmpty() || ":memory:".equalsIgnoreCase(path.trim())) {
                return;
            }
            Log.w("SupportSQLite", "deleting the database file: " + path);
            try {
                SQLiteDatabase.deleteDatabase(new File(path));
            } catch (Exception e) {
                Log.w("SupportSQLite", "delete failed: ", e);
            }
        }
    }
}
