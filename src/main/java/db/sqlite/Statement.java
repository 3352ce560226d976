/*
 * A compiled program that can also run as an update or delete, returning an int, or as an insert,
 * returning a long.
 */
package db.sqlite;

public interface Statement extends SqlProgram
{
    int executeUpdateDelete();

    long executeInsert();
}
