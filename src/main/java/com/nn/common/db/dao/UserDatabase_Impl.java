/*
 * Defines the Room database that stores four tables: users, pc_user, game_area and game_acc_time.
 * When the database is opened, createOpenHelper wires a delegate that can create, drop and
 * validate these tables; the delegate's onOpen stores the open database and starts change tracking
 * for the four tables listed in createInvalidationTracker. clearAllTables empties all four tables
 * in one transaction and then compacts the file. Each DAO getter builds its implementation once,
 * passing this database in, and caches it in a volatile field, so every later caller shares the
 * same instance.
 */
package com.nn.common.db.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.data.db.dao.UserDao;
import app.core.data.db.dao.UserDaoImpl;
import app.core.data.db.dao.GameAccTimeDao;
import app.core.data.db.dao.GameAccTimeDaoImpl;
import app.core.data.db.dao.GameAreaDao;
import app.core.data.db.dao.GameAreaDaoImpl;
import app.core.data.db.dao.PcUserDao;
import app.core.data.db.dao.PcUserDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class; every query path reaches SQLite through the helper returned by
 * createOpenHelper, so that method must run before any DAO touches the database.
 */
@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Each DAO field stays null until its getter first runs; volatile lets the unsynchronized null
   * check in the getters see a fully built instance.
   */
  private volatile UserDao userDao;

  private volatile PcUserDao pcUserDao;

  private volatile GameAreaDao gameAreaDao;

  private volatile GameAccTimeDao gameAccTimeDao;

  /**
   * Builds the SQLite open helper whose callback lets RoomOpenHelper create, validate or drop the
   * schema when the file is first opened.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 100; after it come the identity hash that is also
    // written into room_master_table and a second hash, and the open helper compares these against
    // the stored value to decide whether the schema must be validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(100) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`userId` INTEGER NOT NULL, `token` TEXT NOT NULL, `userUrl` TEXT, `telNum` TEXT, `nickName` TEXT, `nnNumber` TEXT, `countryCode` INTEGER, `email` TEXT, `userType` TEXT, `sex` TEXT, `birthday` TEXT, `regionCode` TEXT, `isLimitFree` INTEGER, `createTime` TEXT, `updaeTime` TEXT, `localTimeStamp` INTEGER NOT NULL, `provinceId` INTEGER, `cityId` INTEGER, `provinceName` TEXT, `cityName` TEXT, `userUrlNn` TEXT, `signature` TEXT, PRIMARY KEY(`userId`))");
        // Only appUserId and the four has/time counters are NOT NULL; every other column accepts
        // null, and onValidateSchema must list the same nullability or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pc_user` (`appUserId` INTEGER NOT NULL, `hasCDKeyTime` INTEGER NOT NULL, `cdKeyTime` INTEGER NOT NULL, `hasSuperTime` INTEGER NOT NULL, `superTime` INTEGER NOT NULL, `address` TEXT, `avatar` TEXT, `avatar_new` TEXT, `billing_type` INTEGER, `birthday` TEXT, `country_code` INTEGER, `email` TEXT, `experience_expiry_time` TEXT, `experience_time` INTEGER, `expired_experience_time` TEXT, `expiry_time` TEXT, `expiry_time_samp` INTEGER, `first_invoice_discount` INTEGER, `is_pay_user` INTEGER, `is_set_admin_pass` INTEGER, `is_switch_package` INTEGER, `lang` TEXT, `last_login_ip` TEXT, `last_login_time` TEXT, `last_pause_time` TEXT, `master_account` INTEGER, `mobile` TEXT, `mobile_contact_number` TEXT, `mobile_contact_title` TEXT, `mobile_contact_type` INTEGER, `nickname` TEXT, `nn_number` INTEGER, `package_id` INTEGER, `package_level` INTEGER, `package_title` TEXT, `pause_status` TEXT, `pause_status_id` INTEGER, `public_ip` TEXT, `region_code` INTEGER, `sex` TEXT, `stoped_remaining` TEXT, `user_name` TEXT, `user_signature` TEXT, `vip_level` TEXT, `wall_log_switch` INTEGER, `super_time` TEXT, PRIMARY KEY(`appUserId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_area` (`gameBaseId` TEXT NOT NULL, `areaId` TEXT, `serverAddr` TEXT, PRIMARY KEY(`gameBaseId`))");
        // The primary key is the pair (gameBaseId, userId), so one row is kept for each game per
        // user; inserting the same pair again hits the key constraint unless the DAO chooses a
        // conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_acc_time` (`gameBaseId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`gameBaseId`, `userId`))");
        // Bookkeeping table holding a single row with id 42, which stores the schema hash the open
        // helper reads back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites that single row, so the stored hash always matches the one
        // passed to the delegate below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1b91084fb32b5376ced690a7aab6906')");
      }

      // Used when a destructive migration drops the schema; it removes the four data tables but
      // not room_master_table, and createAllTables runs afterwards to rebuild them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `pc_user`");
        _db.execSQL("DROP TABLE IF EXISTS `game_area`");
        _db.execSQL("DROP TABLE IF EXISTS `game_acc_time`");
        // mCallbacks is null when no callbacks were registered; each registered callback is told
        // that data was discarded, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Invoked after createAllTables on a brand new database, so registered callbacks can seed
      // data into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, including right after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is stored first so that the tracker setup on the next line and the callbacks
        // that follow both work against this same open database.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before any callback runs, so writes
        // made by callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step, removes any triggers kept for full-text tables so that
      // migrations which alter tables are not blocked by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, because this schema has no full-text or view tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that each table on disk matches the expected columns, types, nullability and key
      // order; it stops at the first table that differs and returns a result naming it with the
      // expected and found descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 22 equals the number of users columns that follow.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(22);
        // Arguments are name, declared type, not-null flag, position in the primary key (0 means
        // not part of it), default value, and origin; userId is the only key column, at position
        // 1.
        _columnsUsers.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userUrl", new TableInfo.Column("userUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("telNum", new TableInfo.Column("telNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nnNumber", new TableInfo.Column("nnNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isLimitFree", new TableInfo.Column("isLimitFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("updaeTime", new TableInfo.Column("updaeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("localTimeStamp", new TableInfo.Column("localTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userUrlNn", new TableInfo.Column("userUrlNn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        // Expected shape of users: these columns, with no foreign keys and no indices.
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // Reads the table as it actually exists in the file; a missing table yields a description
        // with no columns, which then fails the comparison.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // Any difference in a column name, type, nullability or key position, or any extra or
        // missing column, makes the open fail with this message rather than letting DAOs run
        // against the wrong shape.
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.nn.common.db.table.UserBean).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // The capacity of 46 equals the number of pc_user columns that follow.
        final HashMap<String, TableInfo.Column> _columnsPcUser = new HashMap<String, TableInfo.Column>(46);
        _columnsPcUser.put("appUserId", new TableInfo.Column("appUserId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("hasCDKeyTime", new TableInfo.Column("hasCDKeyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("cdKeyTime", new TableInfo.Column("cdKeyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("hasSuperTime", new TableInfo.Column("hasSuperTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("superTime", new TableInfo.Column("superTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("avatar_new", new TableInfo.Column("avatar_new", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("billing_type", new TableInfo.Column("billing_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("country_code", new TableInfo.Column("country_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("experience_expiry_time", new TableInfo.Column("experience_expiry_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("experience_time", new TableInfo.Column("experience_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("expired_experience_time", new TableInfo.Column("expired_experience_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("expiry_time_samp", new TableInfo.Column("expiry_time_samp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("first_invoice_discount", new TableInfo.Column("first_invoice_discount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("is_pay_user", new TableInfo.Column("is_pay_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("is_set_admin_pass", new TableInfo.Column("is_set_admin_pass", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("is_switch_package", new TableInfo.Column("is_switch_package", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("last_login_ip", new TableInfo.Column("last_login_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("last_login_time", new TableInfo.Column("last_login_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("last_pause_time", new TableInfo.Column("last_pause_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("master_account", new TableInfo.Column("master_account", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("mobile_contact_number", new TableInfo.Column("mobile_contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("mobile_contact_title", new TableInfo.Column("mobile_contact_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("mobile_contact_type", new TableInfo.Column("mobile_contact_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("nn_number", new TableInfo.Column("nn_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("package_id", new TableInfo.Column("package_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("package_level", new TableInfo.Column("package_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("package_title", new TableInfo.Column("package_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("pause_status", new TableInfo.Column("pause_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("pause_status_id", new TableInfo.Column("pause_status_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("public_ip", new TableInfo.Column("public_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("region_code", new TableInfo.Column("region_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("stoped_remaining", new TableInfo.Column("stoped_remaining", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("user_signature", new TableInfo.Column("user_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("vip_level", new TableInfo.Column("vip_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("wall_log_switch", new TableInfo.Column("wall_log_switch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPcUser.put("super_time", new TableInfo.Column("super_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPcUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPcUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPcUser = new TableInfo("pc_user", _columnsPcUser, _foreignKeysPcUser, _indicesPcUser);
        // pc_user is compared the same way as users; for example, a file where `hasCDKeyTime`
        // lacks NOT NULL would fail here even if every column name matches.
        final TableInfo _existingPcUser = TableInfo.read(_db, "pc_user");
        if (! _infoPcUser.equals(_existingPcUser)) {
          return new RoomOpenHelper.ValidationResult(false, "pc_user(com.nn.common.db.table.PCUserInfo).\n"
                  + " Expected:\n" + _infoPcUser + "\n"
                  + " Found:\n" + _existingPcUser);
        }
        // game_area is keyed by the text gameBaseId alone; areaId and serverAddr are optional.
        final HashMap<String, TableInfo.Column> _columnsGameArea = new HashMap<String, TableInfo.Column>(3);
        _columnsGameArea.put("gameBaseId", new TableInfo.Column("gameBaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameArea.put("areaId", new TableInfo.Column("areaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameArea.put("serverAddr", new TableInfo.Column("serverAddr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameArea = new TableInfo("game_area", _columnsGameArea, _foreignKeysGameArea, _indicesGameArea);
        final TableInfo _existingGameArea = TableInfo.read(_db, "game_area");
        if (! _infoGameArea.equals(_existingGameArea)) {
          return new RoomOpenHelper.ValidationResult(false, "game_area(com.nn.common.db.table.GameArea).\n"
                  + " Expected:\n" + _infoGameArea + "\n"
                  + " Found:\n" + _existingGameArea);
        }
        // game_acc_time repeats the composite key from its CREATE statement: gameBaseId at
        // position 1 and userId at position 2.
        final HashMap<String, TableInfo.Column> _columnsGameAccTime = new HashMap<String, TableInfo.Column>(3);
        // The key positions must match the order in PRIMARY KEY(`gameBaseId`, `userId`); if they
        // were swapped, validation would fail against a file built by createAllTables.
        _columnsGameAccTime.put("gameBaseId", new TableInfo.Column("gameBaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameAccTime.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameAccTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameAccTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameAccTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameAccTime = new TableInfo("game_acc_time", _columnsGameAccTime, _foreignKeysGameAccTime, _indicesGameAccTime);
        final TableInfo _existingGameAccTime = TableInfo.read(_db, "game_acc_time");
        if (! _infoGameAccTime.equals(_existingGameAccTime)) {
          return new RoomOpenHelper.ValidationResult(false, "game_acc_time(com.nn.common.db.table.GameAccTime).\n"
                  + " Expected:\n" + _infoGameAccTime + "\n"
                  + " Found:\n" + _existingGameAccTime);
        }
        // Reached only when all four tables match, which lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1b91084fb32b5376ced690a7aab6906", "0b1beec952271dcddd0f08e23cbf1c63");
    // Packs the app context, the file name from the caller's configuration and the callback above
    // into the configuration the factory expects.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which SQLite implementation backs the
    // helper; this class relies only on the interface it returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers; there are no full-text shadow tables and no
   * views, so both maps are empty.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names must match the tables created above; a table missing from this list would
    // change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","pc_user","game_area","game_acc_time");
  }

  /**
   * Deletes every row from all four tables while keeping their schema.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, since the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `pc_user`");
      _db.execSQL("DELETE FROM `game_area`");
      _db.execSQL("DELETE FROM `game_acc_time`");
      // Marks the transaction as successful; without this call, endTransaction in the finally
      // block would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the transaction, depending on whether setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deleted pages are moved into the main file
      // before it is compacted; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped if the caller wrapped
      // this method in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so that the
   * database can check at build time that those converters were supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PcUserDao.class, PcUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameAreaDao.class, GameAreaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GameAccTimeDao.class, GameAccTimeDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the first check avoids locking once the DAO exists, and the
   * second check inside the lock stops two threads that both saw null from building two instances.
   */
  @Override
  public UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern as getUserDao, guarded by the same lock on this database
   * object.
   */
  @Override
  public PcUserDao getPcUserDao() {
    if (pcUserDao != null) {
      return pcUserDao;
    } else {
      synchronized(this) {
        if(pcUserDao == null) {
          pcUserDao = new PcUserDaoImpl(this);
        }
        return pcUserDao;
      }
    }
  }

  /**
   * Same lazy, single-instance pattern; all four getters synchronize on this object, so first
   * calls to different DAOs briefly wait on each other.
   */
  @Override
  public GameAreaDao getGameAreaDao() {
    if (gameAreaDao != null) {
      return gameAreaDao;
    } else {
      synchronized(this) {
        if(gameAreaDao == null) {
          gameAreaDao = new GameAreaDaoImpl(this);
        }
        return gameAreaDao;
      }
    }
  }

  /**
   * Returns the DAO for game_acc_time; it is named getAccTimeDao but caches its instance in the
   * gameAccTimeDao field, following the same double-checked pattern.
   */
  @Override
  public GameAccTimeDao getAccTimeDao() {
    if (gameAccTimeDao != null) {
      return gameAccTimeDao;
    } else {
      synchronized(this) {
        if(gameAccTimeDao == null) {
          gameAccTimeDao = new GameAccTimeDaoImpl(this);
        }
        return gameAccTimeDao;
      }
    }
  }
}
