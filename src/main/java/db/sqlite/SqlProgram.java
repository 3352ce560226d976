/*
 * Positional parameter binding for a compiled SQL program, which is closed when finished.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable
{
    void bindLong(int i, long l);

    void bindBlob(int i, byte abyte0[]);

    void bindNull(int i);

    void bindString(int i, String s);

    void bindDouble(int i, double d);
}
