// Stand-in for Room's RoomOpenHelper under its compiled name (D2.o_2): its Delegate (a_2) with the compiled
// method names Room's generated database overrides, and its ValidationResult (b_2).
package D2;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class o_2 extends RoomOpenHelper {
    public o_2(e_2 config, a_2 delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    /** RoomOpenHelper.Delegate: a createAllTables, b dropAllTables, c onCreate, d onOpen, e onPreMigrate, f onValidateSchema. */
    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(J2.c_2 db);

        public abstract void b(J2.c_2 db);

        public abstract void c();

        public abstract void d(J2.c_2 db);

        public abstract void e(J2.c_2 db);

        public abstract b_2 f(J2.c_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new J2.c_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new J2.c_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c();
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new J2.c_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new J2.c_2(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return f(new J2.c_2(db));
        }
    }

    /** RoomOpenHelper.ValidationResult. */
    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
