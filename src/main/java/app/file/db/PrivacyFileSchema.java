package app.file.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The vault's schema as Room's annotation processor reads it, so that it writes the DAO implementation
 * PrivacyFileDaoApi_Impl. The app opens GlobalDataBase, whose implementation is already in the tree; this
 * class only drives the generator (its own generated _Impl is never opened). The DAO names its columns, so
 * it fits the table GlobalDataBase_Impl creates: same names, NOT NULL columns and unique index.
 */
@Database(entities = {PrivacyFileInfo.class}, version = 1, exportSchema = false)
public abstract class PrivacyFileSchema extends RoomDatabase {
    public abstract PrivacyFileDaoApi getPrivacyFileDao();
}
