/*
 * Pairs an SQL string with the means to bind its arguments to a compiled program.
 */
package db.sqlite;

public interface Query
{
    void bind(SqlProgram realprogram);

    String getSql();
}
