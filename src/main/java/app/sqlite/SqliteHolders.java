package app.sqlite;

/** Mutable holders shared between an open helper and its callbacks. */
public final class SqliteHolders {

    private SqliteHolders() {
    }

    /** The wrapper of the currently open database, or null before the first open. */
    public static final class ConnectionHolder {
        public DatabaseConnection connection;
    }
}
