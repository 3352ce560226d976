/*
 * Concrete GlobalDataBase whose method e builds an o_2 callback around the privacy_file schema and
 * hands it, via config.c, to produce the object e returns. That callback creates the table, its
 * unique index on file_origin_path and the room_master_table identity row; it can also drop the
 * table; and it compares an existing table with the expected column and index shape. The class
 * also lists privacy_file in its k_2, returns empty lists and sets elsewhere, maps the DAO to no
 * converters, and creates the DAO lazily.
 */
package com.ixbevia.cat.system.demo.ui.act.file.db;

import app.file.db.PrivacyFileDaoApi;
import app.file.db.PrivacyFileDaoApi_Impl;

import D2.e_2;
import D2.k_2;
import D2.n_2;
import D2.o_2;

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
  // Set once under the lock in getPrivacyFileDao; volatile so the unlocked read sees a fully built
  // DAO.
  public volatile PrivacyFileDaoApi_Impl daoInstance;

  @Override
  public final I2.c_2 e(e_2 config) {
    final o_2 _openCallback = new o_2(config, new o_2.a_2(1) {
      @Override
      public final void a(J2.c_2 db) {
        // The id column autoincrements, and id, duration, music_title and music_artist are the
        // only columns declared without NOT NULL.
        db.l("CREATE TABLE IF NOT EXISTS `privacy_file` (`file_name` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_origin_path` TEXT NOT NULL, `file_type` TEXT NOT NULL, `origin_date` INTEGER NOT NULL, `origin_size` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `duration` INTEGER, `music_title` TEXT, `music_artist` TEXT)");
        db.l("CREATE UNIQUE INDEX IF NOT EXISTS `index_privacy_file_file_origin_path` ON `privacy_file` (`file_origin_path`)");
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash is the same string as the first hash passed to o_2 at the end of the
        // callback.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd49ec81ba9c9a326fd1d451788f65479')");
      }

      @Override
      public final void b(J2.c_2 db) {
        // After dropping the table, the loop only fetches each entry of g and calls nothing on it.
        db.l("DROP TABLE IF EXISTS `privacy_file`");
        List callbacks = GlobalDataBase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            callbacks.get(_i);
          }
        }
      }

      @Override
      public final void c() {
        List callbacks = GlobalDataBase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            callbacks.get(_i);
          }
        }
      }

      @Override
      public final void d(J2.c_2 db) {
        // Stores db in the inherited field a and passes it to k before calling a(db) on each
        // n_2.b_2 in g.
        GlobalDataBase_Impl.this.a = db;
        GlobalDataBase_Impl.this.k(db);
        List callbacks = GlobalDataBase_Impl.this.g;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            ((n_2.b_2) callbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public final void e(J2.c_2 db) {
        F2.b_2.a(db);
      }

      @Override
      public final o_2.b_2 f(J2.c_2 db) {
        // Rebuilds the expected privacy_file shape, with ten columns, no foreign keys and one
        // unique ascending index on file_origin_path, then compares it with the shape F2.c_2.a
        // reads from db.
        final HashMap<String, F2.c_2.a_2> _columnsPrivacyFile = new HashMap<String, F2.c_2.a_2>(10);
        _columnsPrivacyFile.put("file_name", new F2.c_2.a_2(0, 1, "file_name", "TEXT", null, true));
        _columnsPrivacyFile.put("file_path", new F2.c_2.a_2(0, 1, "file_path", "TEXT", null, true));
        _columnsPrivacyFile.put("file_origin_path", new F2.c_2.a_2(0, 1, "file_origin_path", "TEXT", null, true));
        _columnsPrivacyFile.put("file_type", new F2.c_2.a_2(0, 1, "file_type", "TEXT", null, true));
        _columnsPrivacyFile.put("origin_date", new F2.c_2.a_2(0, 1, "origin_date", "INTEGER", null, true));
        _columnsPrivacyFile.put("origin_size", new F2.c_2.a_2(0, 1, "origin_size", "INTEGER", null, true));
        // The last argument is true exactly for the NOT NULL columns of the CREATE statement
        // above, so the two lists must change together or the check below fails.
        _columnsPrivacyFile.put("id", new F2.c_2.a_2(1, 1, "id", "INTEGER", null, false));
        _columnsPrivacyFile.put("duration", new F2.c_2.a_2(0, 1, "duration", "INTEGER", null, false));
        _columnsPrivacyFile.put("music_title", new F2.c_2.a_2(0, 1, "music_title", "TEXT", null, false));
        _columnsPrivacyFile.put("music_artist", new F2.c_2.a_2(0, 1, "music_artist", "TEXT", null, false));
        final HashSet _foreignKeysPrivacyFile = new HashSet(0);
        final HashSet<F2.c_2.d_2> _indicesPrivacyFile = new HashSet<F2.c_2.d_2>(1);
        _indicesPrivacyFile.add(new F2.c_2.d_2("index_privacy_file_file_origin_path", true, Arrays.asList("file_origin_path"), Arrays.asList("ASC")));
        final F2.c_2 _infoPrivacyFile = new F2.c_2("privacy_file", _columnsPrivacyFile, _foreignKeysPrivacyFile, _indicesPrivacyFile);
        final F2.c_2 _existingPrivacyFile = F2.c_2.a(db, "privacy_file");
        // On any mismatch, the result is false with both the expected and found shapes in the
        // message; on a match, it is true with no message.
        if (!_infoPrivacyFile.equals(_existingPrivacyFile)) {
          return new o_2.b_2(false, "privacy_file(com.ixbevia.cat.system.demo.ui.act.file.db.PrivacyFileInfo).\n"
                  + " Expected:\n" + _infoPrivacyFile + "\n"
                  + " Found:\n" + _existingPrivacyFile);
        }
        return new o_2.b_2(true, null);
      }
    }, "d49ec81ba9c9a326fd1d451788f65479", "81d9d8387f308db8da741c4ef0d257ed");
    final I2.c_2.b_2 _config = new I2.c_2.b_2(config.a, config.b, _openCallback, false, false);
    final I2.c_2 _helper = config.c.a(_config);
    return _helper;
  }

  @Override
  public final k_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only privacy_file is listed, with empty shadow-table and view maps.
    return new k_2(this, _shadowTablesMap, _viewTables, "privacy_file");
  }

  @Override
  public final List f() {
    return new ArrayList();
  }

  @Override
  public final Set<Class<Object>> h() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO interface maps to an empty list, so it gets no type converters.
    _typeConvertersMap.put(PrivacyFileDaoApi.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final PrivacyFileDaoApi getPrivacyFileDao() {
    // The fast path skips the lock once the DAO exists, and the second null check under the lock
    // keeps every caller on one PrivacyFileDaoApi_Impl.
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
