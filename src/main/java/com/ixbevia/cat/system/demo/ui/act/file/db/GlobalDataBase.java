/*
 * Room database class exposing the privacy file DAO, with a single process-wide instance named
 * global_database that is built from App.context on first request.
 */
package com.ixbevia.cat.system.demo.ui.act.file.db;

import androidx.room.Room;

import com.ixbevia.cat.system.demo.App;

import app.file.db.PrivacyFileDaoApi;

import D2.n_2;

public abstract class GlobalDataBase extends n_2 {
    private static volatile GlobalDataBase instance;

    public abstract PrivacyFileDaoApi getPrivacyFileDao();

    /** The app's one vault database, opened on first use. */
    public static GlobalDataBase getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock keeps two threads from each building one.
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
