/*
 * Implements a Room database over one table, tracked_message, whose single non-null TEXT column
 * info is also its primary key. createOpenHelper wires a RoomOpenHelper delegate that creates the
 * table and identity row on first open and checks the stored schema against the expected one. On
 * each open, the delegate records the database and starts the invalidation tracker before
 * notifying registered callbacks. The DAO is built lazily once per instance, and clearAllTables
 * empties the table and compacts the file.
 */
package com.nn.common.db.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackDatabase_Impl extends TrackDatabase {
  // Volatile so that the unsynchronized read in getTrackedMessageDao sees a fully built DAO
  // published by another thread.
  private volatile TrackedMessageDao _trackedMessageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version. The first hash passed after the delegate
    // must equal the one createAllTables writes into room_master_table, which RoomOpenHelper
    // compares on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracked_message` (`info` TEXT NOT NULL, PRIMARY KEY(`info`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5b87ba4d25d16648b2b335864d4fe49')");
      }

      // Runs during destructive migration: drops the data table, then tells each registered
      // callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tracked_message`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialized and before callbacks run, so
        // callbacks see a database already tracked for changes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Expects one non-null TEXT column info at primary key position 1, with no foreign keys or
      // indices. A mismatch with TableInfo.read returns false with both descriptions, which Room
      // reports as an error on open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTrackedMessage = new HashMap<String, TableInfo.Column>(1);
        _columnsTrackedMessage.put("info", new TableInfo.Column("info", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackedMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackedMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackedMessage = new TableInfo("tracked_message", _columnsTrackedMessage, _foreignKeysTrackedMessage, _indicesTrackedMessage);
        final TableInfo _existingTrackedMessage = TableInfo.read(_db, "tracked_message");
        if (! _infoTrackedMessage.equals(_existingTrackedMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "tracked_message(com.nn.common.db.table.TrackedMessage).\n"
                  + " Expected:\n" + _infoTrackedMessage + "\n"
                  + " Found:\n" + _existingTrackedMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e5b87ba4d25d16648b2b335864d4fe49", "042ec44d07a8f86a2224f08bee104b8e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, change notifications cover tracked_message alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tracked_message");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows it. Checkpoint and VACUUM run in
    // finally after the transaction ends, and VACUUM is skipped while an outer transaction is
    // open, because SQLite refuses VACUUM inside a transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tracked_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TrackedMessageDao getTrackedMessageDao() {
    // The first check avoids locking once the DAO exists; the second, inside synchronized, stops
    // two threads from each building one.
    if (_trackedMessageDao != null) {
      return _trackedMessageDao;
    } else {
      synchronized(this) {
        if(_trackedMessageDao == null) {
          _trackedMessageDao = new TrackedMessageDao_Impl(this);
        }
        return _trackedMessageDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrackedMessageDao.class, TrackedMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
