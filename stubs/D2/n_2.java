// Stand-in for Room's RoomDatabase under its compiled name (D2.n_2), as the first commit's GlobalDataBase_Impl
// (Room's generated database) reaches it; it forwards RoomDatabase's real hooks to the compiled-name methods.
package D2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class n_2 extends RoomDatabase {
    /** The open database, as the generated code stores it (RoomDatabase.mDatabase). */
    public volatile J2.c_2 a;
    /** The builder's callbacks (RoomDatabase.mCallbacks). */
    public List<b_2> g;

    /** createOpenHelper. */
    public abstract I2.c_2 e(e_2 config);

    /** createInvalidationTracker. */
    public abstract k_2 d();

    /** getAutoMigrations. */
    public abstract List f();

    /** getRequiredAutoMigrationSpecs. */
    public abstract Set<Class<Object>> h();

    /** getRequiredTypeConverters. */
    public abstract Map<Class<?>, List<Class<?>>> i();

    @Override
    public void init(DatabaseConfiguration configuration) {
        List<b_2> callbacks = new ArrayList<>();
        if (configuration.callbacks != null) {
            for (RoomDatabase.Callback callback : configuration.callbacks) {
                callbacks.add(new b_2(callback));
            }
        }
        g = callbacks;
        super.init(configuration);
    }

    /** internalInitInvalidationTracker; RoomDatabase's own mDatabase follows a, which the generated code sets. */
    public final void k(J2.c_2 db) {
        mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new e_2(config));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return f();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set getRequiredAutoMigrationSpecs() {
        return h();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return i();
    }

    /** Empties every table of the database in one transaction (the generated code lists none). */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT IN (?, ?)",
                new Object[]{"table", "sqlite_%", "room_master_table", "android_metadata"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** RoomDatabase.Callback as the generated code calls it: a(db) is onOpen. */
    public static final class b_2 {
        private final RoomDatabase.Callback callback;

        public b_2(RoomDatabase.Callback callback) {
            this.callback = callback;
        }

        public void a(J2.c_2 db) {
            callback.onOpen(db.database);
        }
    }
}
