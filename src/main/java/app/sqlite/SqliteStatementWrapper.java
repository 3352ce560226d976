/*
 * Adds statement execution to the program wrapper: binds go through the superclass to the same
 * SQLiteStatement. The update/delete call returns the affected row count, and the insert call
 * returns the new row ID, or -1 if the insert failed.
 */
package app.sqlite;

import db.sqlite.Statement;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements Statement {
   public final SQLiteStatement statement;

   public SqliteStatementWrapper(SQLiteStatement statement) {
      super(statement);
      this.statement = statement;
   }

   @Override
   public final int executeUpdateDelete() {
      return statement.executeUpdateDelete();
   }

   @Override
   public final long executeInsert() {
      return statement.executeInsert();
   }
}
