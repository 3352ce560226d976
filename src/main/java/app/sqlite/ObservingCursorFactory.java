/*
 * Cursor factory that lets a Query bind its arguments just before the platform runs it: the
 * compiled SQLiteQuery is wrapped so bind calls reach it, then a plain SQLiteCursor is returned.
 */
package app.sqlite;

import db.sqlite.Query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class ObservingCursorFactory implements SQLiteDatabase.CursorFactory {
   public final Query listener;

   public ObservingCursorFactory(Query listener) {
      this.listener = listener;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      SqliteProgramWrapper program = new SqliteProgramWrapper(query);
      // Binding has to finish before the cursor is built, since the cursor executes the query with
      // these arguments.
      listener.bind(program);
      return new SQLiteCursor(driver, editTable, query);
   }
}
