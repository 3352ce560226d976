package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import callback.CursorSource;

import db.sqlite.Query;

import java.io.Closeable;
import java.io.IOException;

/** An open framework database as the support layer sees it. */
public final class DatabaseConnection implements Closeable {
    public final SQLiteDatabase database;

    public DatabaseConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void close() throws IOException {
        this.database.close();
    }

    @Override
    public String toString() {
        return "DatabaseConnection{" + this.database.getPath() + "}";
    }

    /** Binds a query's arguments to the compiled statement before its cursor is built. */
    public static final class QueryCursorSource implements CursorSource {
        public final Query query;

        public QueryCursorSource(Query query) {
            this.query = query;
        }

        @Override
        public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
            this.query.bind(new SqliteProgramWrapper(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }
    }
}
