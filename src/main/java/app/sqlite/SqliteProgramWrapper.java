/*
 * Exposes a platform SQLiteProgram through the SqlProgram interface, forwarding each bind and
 * close call to it unchanged. Indexes pass through as given, so they follow SQLite's 1-based
 * parameter numbering.
 */
package app.sqlite;

import db.sqlite.SqlProgram;

import android.database.sqlite.SQLiteProgram;

/**
 * Not final, so the statement wrapper can extend it and inherit the bind methods.
 */
public class SqliteProgramWrapper implements SqlProgram {
   public final SQLiteProgram program;

   public SqliteProgramWrapper(SQLiteProgram program) {
      this.program = program;
   }

   @Override
   public final void bindLong(int index, long value) {
      program.bindLong(index, value);
   }

   @Override
   public final void bindBlob(int index, byte[] value) {
      program.bindBlob(index, value);
   }

   @Override
   public final void bindNull(int index) {
      program.bindNull(index);
   }

   @Override
   public final void close() {
      program.close();
   }

   @Override
   public final void bindString(int index, String value) {
      program.bindString(index, value);
   }

   @Override
   public final void bindDouble(int index, double value) {
      program.bindDouble(index, value);
   }
}
