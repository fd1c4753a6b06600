/*
 * Builds the open helper for a database with the single table photo_edit_history, and hands out
 * its DAO lazily. RoomOpenHelper drives the delegate: it runs createAllTables on a new file, calls
 * dropAllTables and the migration hooks when the stored version is not 2, uses onValidateSchema to
 * compare the table on disk with the nine expected columns, and calls onOpen to record the
 * database and start invalidation tracking. The identity string in room_master_table is checked
 * against IDENTITY_HASH when the database is opened. clearAllTables and photoEditHistoryDao both
 * work through this instance's open helper.
 */
package com.torrelin.photosai.repo.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room database of AppDataBase, written by hand in the form Room's compiler gives it, beside
 * PhotoEditHistoryDao_Impl. The schema is that of the PhotoEditHistory entity, version 2.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Passed to RoomOpenHelper as both the identity hash and the legacy hash, and written into
   * room_master_table. A file that holds a different value fails the identity check when it is
   * opened, so this string, the version 2 and the column list change together.
   */
  private static final String IDENTITY_HASH = "photo_edit_history_v2";

  /**
   * volatile, so the unlocked first read in photoEditHistoryDao sees a DAO that another thread has
   * fully built.
   */
  private volatile PhotoEditHistoryDao _photoEditHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must match the expected map in
        // onValidateSchema. photoType is the only nullable column, and id is the sole primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_edit_history` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `type` TEXT NOT NULL, `photoType` TEXT, `createTime` INTEGER NOT NULL, `piKaTaskId` INTEGER NOT NULL, `piKaVideoPath` TEXT NOT NULL, `videoCover` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE keeps a single identity row each time the
        // tables are created, never adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped. room_master_table stays, and its row is overwritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `photo_edit_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Runs before the callbacks' onOpen, so code in those callbacks already finds mDatabase
        // set and the tracker initialised.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before migrating. The schema declares no FTS table, so there
        // are none of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives its name, type, notNull flag and primary-key position, where 1 appears
        // only for id. TableInfo.equals compares this map, plus the empty foreign-key and index
        // sets, with what TableInfo.read finds on disk. A drift such as a nullable name therefore
        // fails validation, and the message shows both descriptions.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(9);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("photoType", new TableInfo.Column("photoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("piKaTaskId", new TableInfo.Column("piKaTaskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("piKaVideoPath", new TableInfo.Column("piKaVideoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("videoCover", new TableInfo.Column("videoCover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("photo_edit_history", _columns,
            new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "photo_edit_history");
        if (! _info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_edit_history(com.torrelin.photosai.entity.dao.PhotoEditHistory).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no view tables and no shadow tables, so
    // photo_edit_history is the only table observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), "photo_edit_history");
  }

  @Override
  public void clearAllTables() {
    // Clearing blocks on disk I/O, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `photo_edit_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These statements sit in finally after endTransaction, so they run even when the DELETE
      // throws. VACUUM cannot run inside a transaction, so the inTransaction check skips it while
      // an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PhotoEditHistoryDao photoEditHistoryDao() {
    // Double-checked creation. Once the field is set, the fast path returns without locking. The
    // second check under the lock stops two threads from each building a DAO.
    if (_photoEditHistoryDao != null) {
      return _photoEditHistoryDao;
    } else {
      synchronized(this) {
        if(_photoEditHistoryDao == null) {
          _photoEditHistoryDao = new PhotoEditHistoryDao_Impl(this);
        }
        return _photoEditHistoryDao;
      }
    }
  }
}
