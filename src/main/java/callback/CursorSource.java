package callback;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/** Builds the cursor for a compiled query (the shape of SQLiteDatabase.CursorFactory). */
public interface CursorSource {
    Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query);
}
