// Stand-in for Room's DatabaseConfiguration under its compiled name (D2.e_2), with the fields Room's generated
// database (GlobalDataBase_Impl) reads: a the context, b the file name, c the open-helper factory.
package D2;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class e_2 {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final I2.c_2.a_2 c;

    public e_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new I2.c_2.a_2(configuration.sqliteOpenHelperFactory);
    }
}
