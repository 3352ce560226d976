package com.ixbevia.cat.system.demo.ui.act.file.db;

import app.file.db.PrivacyFileDaoApi;
import app.file.db.PrivacyFileDaoApi_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalDataBase_Impl extends GlobalDataBase {
  // volatile so that a thread reading a non-null value also sees the fully constructed DAO.
  public volatile PrivacyFileDaoApi_Impl daoInstance;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first hash here must equal the one written into room_master_table below, and a schema
    // change must update both together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // id, duration, music_title and music_artist accept null; the other columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_file` (`file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_origin_path` TEXT NOT NULL, `file_type` TEXT NOT NULL, `origin_date` INTEGER NOT NULL, `origin_size` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `duration` INTEGER, `music_title` TEXT, `music_artist` TEXT)");
        // Unique index: no two rows can share a file_origin_path.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_privacy_file_file_origin_path` ON `privacy_file` (`file_origin_path`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd49ec81ba9c9a326fd1d451788f65479')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the whole table, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS `privacy_file`");
        List callbacks = GlobalDataBase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) callbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = GlobalDataBase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) callbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored before k and the open callbacks run.
        GlobalDataBase_Impl.this.mDatabase = db;
        GlobalDataBase_Impl.this.internalInitInvalidationTracker(db);
        List callbacks = GlobalDataBase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) callbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected schema. Any difference from the CREATE statements above fails the open check.
        final HashMap<String, TableInfo.Column> _columnsPrivacyFile = new HashMap<String, TableInfo.Column>(10);
        // The last argument is true exactly for the NOT NULL columns, and the first is non-zero
        // only for id, the sole primary key. Keep both in step with the CREATE statement.
        _columnsPrivacyFile.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("file_origin_path", new TableInfo.Column("file_origin_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("file_type", new TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("origin_date", new TableInfo.Column("origin_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("origin_size", new TableInfo.Column("origin_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("music_title", new TableInfo.Column("music_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyFile.put("music_artist", new TableInfo.Column("music_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysPrivacyFile = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPrivacyFile = new HashSet<TableInfo.Index>(1);
        // Must match the unique index created above, including its name and ascending order.
        _indicesPrivacyFile.add(new TableInfo.Index("index_privacy_file_file_origin_path", true, Arrays.asList("file_origin_path"), Arrays.asList("ASC")));
        final TableInfo _infoPrivacyFile = new TableInfo("privacy_file", _columnsPrivacyFile, _foreignKeysPrivacyFile, _indicesPrivacyFile);
        final TableInfo _existingPrivacyFile = TableInfo.read(db, "privacy_file");
        // On mismatch the result carries both the expected and the found description for the error
        // text.
        if (!_infoPrivacyFile.equals(_existingPrivacyFile)) {
          return new RoomOpenHelper.ValidationResult(false, "privacy_file(com.ixbevia.cat.system.demo.ui.act.file.db.PrivacyFileInfo).\n"
                  + " Expected:\n" + _infoPrivacyFile + "\n"
                  + " Found:\n" + _existingPrivacyFile);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d49ec81ba9c9a326fd1d451788f65479", "81d9d8387f308db8da741c4ef0d257ed");
    final SupportSQLiteOpenHelper.Configuration _config = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_config);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Empties the one table inside a transaction, then reclaims the space once it is committed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      db.execSQL("DELETE FROM `privacy_file`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // privacy_file is the only table name passed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "privacy_file");
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    return new ArrayList();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with no type converters.
    _typeConvertersMap.put(PrivacyFileDaoApi.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final PrivacyFileDaoApi getPrivacyFileDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps a single instance when two threads race.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new PrivacyFileDaoApi_Impl(this);
        }
        return daoInstance;
      }
    }
  }
}
