package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import encoding.Encoding;

import transport.TransportContext;

/**
 * The SQLite store of transport events: tables transport_contexts (one row per backend), events
 * (their context_id points there) and event_metadata / event_payloads (keyed by event_id).
 */
public final class EventDatabase {
    /** The encoding of a stored payload whose encoding column is NULL. */
    public static final Encoding DEFAULT_ENCODING = new Encoding("proto");

    private final SQLiteDatabase database;
    /** At most this many events are read in one load. */
    public final int loadBatchSize;

    public EventDatabase(SQLiteDatabase database, int loadBatchSize) {
        this.database = database;
        this.loadBatchSize = loadBatchSize;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Work done on an open cursor; its result is what tryWithCursor returns. */
    public interface CursorFunction {
        Object apply(Object cursor);
    }

    /** Runs the function on the cursor and closes the cursor afterwards, even when it throws. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the context's backend in transport_contexts, or null when it has none yet. */
    public static Long getTransportContextId(SQLiteDatabase database, TransportContext transportContext) {
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, "backend_name = ?", new String[]{transportContext.backendName()}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
