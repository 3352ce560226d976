/*
 * Adapts a QueryCursorSource to the platform CursorFactory interface by forwarding every newCursor
 * call with its arguments unchanged, so SQLiteDatabase can create cursors through it.
 */
package app.sqlite;

import callback.CursorSource;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
   public final CursorSource delegate;

   public DelegatingCursorFactory(DatabaseConnection.QueryCursorSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      return delegate.newCursor(database, driver, editTable, query);
   }
}
