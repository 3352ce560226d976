package com.ixbevia.cat.system.demo.ui.act.file.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixbevia.cat.system.demo.App;

import app.file.db.PrivacyFileDaoApi;
import app.file.db.PrivacyFileInfo;

/**
 * Abstract; GlobalDataBase_Impl supplies the DAO.
 */
@Database(entities = {PrivacyFileInfo.class}, version = 1, exportSchema = false)
public abstract class GlobalDataBase extends RoomDatabase {
    private static volatile GlobalDataBase instance;

    public abstract PrivacyFileDaoApi getPrivacyFileDao();

    /** The app's one vault database, opened on first use. */
    public static GlobalDataBase getInstance() {
        if (instance == null) {
            synchronized (GlobalDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(App.context, GlobalDataBase.class, "global_database").build();
                }
            }
        }
        return instance;
    }
}
