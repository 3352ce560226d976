/*
 * Database access: transactions go begin, mark successful, end. execSQL runs raw SQL, and queries
 * take a Query that supplies its SQL and binds its own arguments, optionally with cancellation.
 * compileStatement returns a Statement for execution.
 */
package db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabase extends Closeable
{
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    void yieldIfContended();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    void execSQL(String s);

    Cursor query(Query query);

    Statement compileStatement(String s);

    Cursor query(Query query, CancellationSignal cancellationsignal);
}
