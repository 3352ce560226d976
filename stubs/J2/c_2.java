// Stand-in for SupportSQLiteDatabase under its compiled name (J2.c_2), as Room's generated database uses it: l(sql) is execSQL.
package J2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 {
    public final SupportSQLiteDatabase database;

    public c_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void l(String sql) {
        database.execSQL(sql);
    }
}
