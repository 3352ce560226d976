// Stand-in for SupportSQLiteOpenHelper under its compiled name (I2.c_2), with its Configuration (b_2) and
// Factory (a_2) as Room's generated database builds them.
package I2;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class c_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }

    /** SupportSQLiteOpenHelper.Configuration; the served sqlite 2.2.0 has no data-loss-on-recovery switch, so that flag is kept only. */
    public static final class b_2 {
        public final SupportSQLiteOpenHelper.Configuration configuration;
        public final boolean allowDataLossOnRecovery;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
            this.configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                    .noBackupDirectory(useNoBackupDirectory).build();
            this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        }
    }

    /** SupportSQLiteOpenHelper.Factory: a(config) is create. */
    public static final class a_2 {
        private final SupportSQLiteOpenHelper.Factory factory;

        public a_2(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public c_2 a(b_2 config) {
            return new c_2(factory.create(config.configuration));
        }
    }
}
