// Stand-in for Room's DBUtil under its compiled name (F2.b_2): a(db) is dropFtsSyncTriggers.
package F2;

import androidx.room.util.DBUtil;

public final class b_2 {
    private b_2() {
    }

    public static void a(J2.c_2 db) {
        DBUtil.dropFtsSyncTriggers(db.database);
    }
}
