/*
 * Handles SQLite's corruption report for a database by closing it and passing each affected file
 * path to the corruption callback's handleCorruptedFile. The shared holder caches a
 * DatabaseConnection wrapper, which is reused when it wraps the reported database and replaced
 * otherwise. For an open database the attached-database list is read before the connection is
 * closed. Those paths are handled in a finally block, so they are processed even if closing
 * throws.
 */
package app.sqlite;

import db.sqlite.OpenHelper;

import app.view.ViewHelper;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

/**
 * 数据异常数据监听
 */
public final class CorruptionErrorHandler implements DatabaseErrorHandler {
   public final OpenHelper.CorruptionCallback callback;
   public final SqliteHolders.ConnectionHolder holder;

   public CorruptionErrorHandler(OpenHelper.CorruptionCallback callback, SqliteHolders.ConnectionHolder holder) {
      this.callback = callback;
      this.holder = holder;
   }

   @Override
   public final void onCorruption(SQLiteDatabase database) {
      SqliteHolders.ConnectionHolder holder = this.holder;
      DatabaseConnection connection = holder.connection;
      // A cached wrapper around a different database is replaced, so the closing below acts on the
      // reported one.
      if (connection == null || !ViewHelper.equalsNullSafe(connection.database, database)) {
         connection = new DatabaseConnection(database);
         holder.connection = connection;
      }

      Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + connection.database.getPath());
      SQLiteDatabase db = connection.database;
      // A closed database cannot be asked for its attached databases, so only its own path is
      // handled.
      if (!db.isOpen()) {
         String path = db.getPath();
         if (path != null) {
            OpenHelper.CorruptionCallback.handleCorruptedFile(path);
         }
      } else {
         List<Pair<String, String>> attachedDbs = null;

         try {
            try {
               // If this fails the list stays null, and the fallback below handles only the main
               // path.
               attachedDbs = db.getAttachedDbs();
            } catch (SQLiteException ignored) {
            }

            try {
               connection.close();
            } catch (IOException ignored) {
            }
         } finally {
            if (attachedDbs != null) {
               // Android's list includes the main database, so its file is handled in this loop as
               // well.
               for (Pair<String, String> it : attachedDbs) {
                  OpenHelper.CorruptionCallback.handleCorruptedFile(it.second);
               }
            } else {
               String path = db.getPath();
               if (path != null) {
                  OpenHelper.CorruptionCallback.handleCorruptedFile(path);
               }
            }
         }
      }
   }
}
