/*
 * Defines the app's Room database of nine tables. It creates, drops, validates and empties those
 * tables, and hands out one lazily built DAO object for each DAO interface. Room drives the
 * lifecycle through createOpenHelper. Its delegate creates the schema in a new file, compares the
 * live tables with expected column descriptions when migrations run, and forwards create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches the
 * same nine table names that clearAllTables empties, so observers are told about writes. All the
 * DAO getters lock on this object and use volatile fields, so each DAO is built at most once per
 * database instance.
 */
package com.nn.common.db.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.common.db.dao.BoxGameDao;
import app.core.common.db.dao.BoxGameDao_Impl;
import app.core.common.db.dao.DeviceDao;
import app.core.common.db.dao.DeviceDao_Impl;
import app.core.common.db.dao.DownloadInfoDao;
import app.core.common.db.dao.DownloadInfoDao_Impl;
import app.core.common.db.dao.GameDao;
import app.core.common.db.dao.GameDao_Impl;
import app.core.common.db.dao.GameHelpDao;
import app.core.common.db.dao.GameHelpDao_Impl;
import app.core.common.db.dao.HistoryDao;
import app.core.common.db.dao.HistoryDao_Impl;
import app.core.common.db.dao.JPushMessageDao;
import app.core.common.db.dao.JPushMessageDao_Impl;
import app.core.common.db.dao.LogInfoDao;
import app.core.common.db.dao.LogInfoDao_Impl;
import app.core.common.db.dao.SystemMessageDao;
import app.core.common.db.dao.SystemMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Concrete database class. Each DAO it returns is constructed with this instance passed in, so
 * every DAO works against this object's open helper and tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These nine fields hold lazily created DAOs. Each stays null until its getter is first called
     * and is then reused. They are volatile so that the unlocked fast-path read in a getter sees a
     * fully built object, even when another thread wrote it under the lock.
     */
    private volatile GameDao gameDao;
    private volatile SystemMessageDao systemMessageDao;
    private volatile DownloadInfoDao downloadInfoDao;
    private volatile HistoryDao historyDao;
    private volatile GameHelpDao gameHelpDao;
    private volatile BoxGameDao boxGameDao;
    private volatile LogInfoDao logInfoDao;
    private volatile DeviceDao deviceDao;
    private volatile JPushMessageDao jpushMessageDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Deleting every row is blocking disk work, so this check rejects a call made on the main
        // thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // The writable handle is taken before the transaction starts, so the finally block can
        // checkpoint and vacuum through the same object after the transaction ends.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All nine DELETEs run in one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back, so
            // the tables are never left partly cleared.
            super.beginTransaction();
            // No table declares a foreign key (every foreign-key set in onValidateSchema is
            // empty), so the order of these deletes cannot trip a constraint.
            writableDatabase.execSQL("DELETE FROM `games`");
            writableDatabase.execSQL("DELETE FROM `search_history`");
            writableDatabase.execSQL("DELETE FROM `download_info`");
            writableDatabase.execSQL("DELETE FROM `messages_system`");
            writableDatabase.execSQL("DELETE FROM `messages_jpush`");
            writableDatabase.execSQL("DELETE FROM `log_info`");
            writableDatabase.execSQL("DELETE FROM `box_acc_games`");
            writableDatabase.execSQL("DELETE FROM `device`");
            writableDatabase.execSQL("DELETE FROM `game_helps`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs whether the deletes committed or failed. The checkpoint and
            // vacuum below then run in both cases.
            super.endTransaction();
            // A FULL write-ahead-log checkpoint copies committed pages back into the main file.
            // The cursor it returns carries nothing this method needs, so it is closed at once
            // rather than left open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If the caller already had an outer
            // transaction open, endTransaction above closed only the nested level and
            // inTransaction is still true, so compaction is skipped and the method still returns
            // normally.
            if (!writableDatabase.inTransaction()) {
                // VACUUM rebuilds the file so the space freed by the deletes is given back.
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are linked to base tables. The
        // tracker reports changes only for the names listed. A table added to the schema therefore
        // also has to appear here, as well as in clearAllTables, createAllTables, dropAllTables
        // and onValidateSchema.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "games", "search_history", "download_info", "messages_system", "messages_jpush", "log_info", "box_acc_games", "device", "game_helps");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The platform open helper gets the context and file name from the builder's
        // configuration, and a RoomOpenHelper as its callback. RoomOpenHelper calls back into the
        // delegate below to create, migrate, open and validate. The 101 is the schema version
        // handed to the delegate. The two strings after the delegate are the identity hash and
        // legacy hash that RoomOpenHelper checks against the row stored in room_master_table.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(101) {
            // Runs when the file has no schema yet, and again after dropAllTables during a
            // destructive migration. IF NOT EXISTS turns each statement into a no-op for a table
            // that is already present. Every NOT NULL, type and primary key written here has to
            // match the description built in onValidateSchema, because that method compares the
            // two.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // gameBaseId alone is the primary key, so storing a second row with the same id
                // collides with the existing one instead of adding a duplicate.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `games` (`isSelect` INTEGER NOT NULL, `gameBaseId` TEXT NOT NULL, `location` INTEGER, `backgroundImage` TEXT, `downloadUrl` TEXT, `packName` TEXT, `name` TEXT NOT NULL, `foreignName` TEXT, `gamePic` TEXT, `gameThumb` TEXT NOT NULL, `intro` TEXT, `introUrl` TEXT, `areaDTOS` TEXT, `labelDTOS` TEXT, `tipDTOS` TEXT, `md5` TEXT, `middleImage` TEXT, `signature` TEXT, `gameVersion` TEXT, `versionCode` INTEGER, `score` REAL, `isFree` INTEGER, `subscript` TEXT, `playNum` TEXT, `isStar` INTEGER NOT NULL, `isShowLink` INTEGER NOT NULL, `isReserve` INTEGER NOT NULL, `isUserReserve` INTEGER NOT NULL, `reserveNum` TEXT, `packSize` TEXT, `packUpdateDate` TEXT, `reserveDate` TEXT, `areaId` TEXT NOT NULL, `serverAddr` TEXT NOT NULL, PRIMARY KEY(`gameBaseId`))");
                // Composite key (type, content): the same text can be stored once per type value.
                // For example, content "abc" may exist with type 1 and with type 2, but a second
                // (1, "abc") collides on the key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`content` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`type`, `content`))");
                // Keyed on gameBaseId, so at most one download record exists per game.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`recordTime` INTEGER NOT NULL, `gameBaseId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `downloadUrl` TEXT, `savedPath` TEXT, `fileLength` INTEGER NOT NULL, `downloadedLength` INTEGER NOT NULL, `percent` INTEGER NOT NULL, `versionCode` INTEGER, `state` INTEGER NOT NULL, `convertError` TEXT, `packageName` TEXT, `formatProgress` TEXT, `formatSpeed` TEXT, `signature` TEXT, PRIMARY KEY(`gameBaseId`))");
                // Composite key (noticeId, userId): one notice id can appear once for each user.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `messages_system` (`noticeId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `digest` TEXT, `read` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `content` TEXT, `noticeType` INTEGER, `tagetUrl` TEXT, `messageType` TEXT NOT NULL, PRIMARY KEY(`noticeId`, `userId`))");
                // With AUTOINCREMENT, SQLite assigns noticeId to a row inserted without one and
                // never reuses the id of a deleted row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `messages_jpush` (`noticeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `read` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, `msgType` TEXT NOT NULL, `icon` TEXT, `matchImg` TEXT, `content` TEXT, `targetType` TEXT, `target` TEXT, `messageType` TEXT NOT NULL)");
                // id is assigned by SQLite the same way, so log rows get increasing ids in
                // insertion order.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `log_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `gameBaseId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `fileLength` TEXT NOT NULL, `area` TEXT NOT NULL, `result` TEXT NOT NULL, `baseInfo` TEXT NOT NULL)");
                // Keyed on gameId alone, so there is one row per game whatever userId or
                // deviceName it holds.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `box_acc_games` (`userId` INTEGER NOT NULL, `deviceName` TEXT NOT NULL, `gameBean` TEXT NOT NULL, `gameId` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`gameId`))");
                // Keyed on ipMac, which makes that text the identity of a device row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `device` (`ipMac` TEXT NOT NULL, `game` TEXT, `name` TEXT, `ip` TEXT, `mac` TEXT, `type` TEXT, `connected` INTEGER NOT NULL, PRIMARY KEY(`ipMac`))");
                // game_helps is keyed on its text id, so each id has a single isUpdated flag.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `game_helps` (`id` TEXT NOT NULL, `isUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps the identity hash in a single row with the fixed id 42.
                // INSERT OR REPLACE overwrites that row rather than adding another. RoomOpenHelper
                // reads it back on open to detect a file whose schema differs from this code.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f12159e2bc82330b6a0009ad5c85b67b')");
            }

            // Used by destructive migration to drop all nine tables. IF EXISTS keeps a table that
            // is already missing from raising an error and aborting the remaining drops.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `games`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `search_history`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `download_info`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `messages_system`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `messages_jpush`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `log_info`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `box_acc_games`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `device`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `game_helps`");
                // mCallbacks is null when the builder registered no callbacks, hence the check.
                // The indexed loop notifies callbacks in registration order, after all the drops
                // have run.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Runs after the tables of a new file are created. It only forwards the event to each
            // registered callback in order, so a callback can, for example, insert starting rows
            // into the fresh tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the tracker and callbacks run, so the database
                // counts as open when they use it.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Sets up the tracker's state on this connection. This needs an open file, which
                // is why it happens here rather than when the tracker is created.
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                // Callbacks are told only after the tracker is ready, so changes a callback makes
                // can already be tracked.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Before any migration runs, Room's FTS content-sync triggers are dropped so a
            // migration can change tables without those triggers firing.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing needs restoring after migration: the schema has no FTS tables whose triggers
            // would have to be recreated.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // For each table in turn, this builds the expected columns: name, SQL type, not-null
            // flag, 1-based primary-key position or 0 for a non-key column, and no default. It
            // then compares them with TableInfo.read from the open file. The first mismatch
            // returns an invalid result and later tables are not checked. Room treats an invalid
            // result as a failed migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The initial capacity 34 equals the number of games columns, so the map is sized
                // for every put that follows.
                HashMap _columnsGames = new HashMap(34);
                _columnsGames.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Position 1 marks gameBaseId as the first and only primary-key column. Every
                // other column here carries 0.
                _columnsGames.put("gameBaseId", new TableInfo.Column("gameBaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("location", new TableInfo.Column("location", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("packName", new TableInfo.Column("packName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("foreignName", new TableInfo.Column("foreignName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("gamePic", new TableInfo.Column("gamePic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("gameThumb", new TableInfo.Column("gameThumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("introUrl", new TableInfo.Column("introUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("areaDTOS", new TableInfo.Column("areaDTOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("labelDTOS", new TableInfo.Column("labelDTOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("tipDTOS", new TableInfo.Column("tipDTOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("middleImage", new TableInfo.Column("middleImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("gameVersion", new TableInfo.Column("gameVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("score", new TableInfo.Column("score", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("subscript", new TableInfo.Column("subscript", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("playNum", new TableInfo.Column("playNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isStar", new TableInfo.Column("isStar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isShowLink", new TableInfo.Column("isShowLink", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isReserve", new TableInfo.Column("isReserve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("isUserReserve", new TableInfo.Column("isUserReserve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("reserveNum", new TableInfo.Column("reserveNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("packSize", new TableInfo.Column("packSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("packUpdateDate", new TableInfo.Column("packUpdateDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("reserveDate", new TableInfo.Column("reserveDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("areaId", new TableInfo.Column("areaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGames.put("serverAddr", new TableInfo.Column("serverAddr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected. An index or foreign key that exists in
                // the file would therefore make the comparison fail.
                HashSet _foreignKeysGames = new HashSet(0);
                HashSet _indicesGames = new HashSet(0);
                TableInfo _infoGames = new TableInfo("games", _columnsGames, _foreignKeysGames, _indicesGames);
                TableInfo _existingGames = TableInfo.read(supportSQLiteDatabase, "games");
                if (!_infoGames.equals(_existingGames)) {
                    // The message names the table and an entity class and prints both
                    // descriptions, so a failing migration shows which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "games(com.nn.common.db.table.GameBean).\n Expected:\n" + _infoGames + "\n Found:\n" + _existingGames);
                }
                // Three columns, two of which form the key.
                HashMap _columnsSearchHistory = new HashMap(3);
                // Key positions follow the PRIMARY KEY clause, not column order. type is 1 and
                // content is 2, even though content is declared first in CREATE TABLE. Swapping
                // the positions would fail validation.
                _columnsSearchHistory.put("content", new TableInfo.Column("content", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysSearchHistory = new HashSet(0);
                HashSet _indicesSearchHistory = new HashSet(0);
                TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                TableInfo _existingSearchHistory = TableInfo.read(supportSQLiteDatabase, "search_history");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history(com.nn.common.db.table.HistoryBean).\n Expected:\n" + _infoSearchHistory + "\n Found:\n" + _existingSearchHistory);
                }
                // Fifteen columns. gameBaseId is the only key column, matching PRIMARY
                // KEY(`gameBaseId`) in download_info.
                HashMap _columnsDownloadInfo = new HashMap(15);
                _columnsDownloadInfo.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("gameBaseId", new TableInfo.Column("gameBaseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("savedPath", new TableInfo.Column("savedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // fileLength and downloadedLength are non-null INTEGERs, so a row always stores
                // numbers for both sizes.
                _columnsDownloadInfo.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("downloadedLength", new TableInfo.Column("downloadedLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("convertError", new TableInfo.Column("convertError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("formatProgress", new TableInfo.Column("formatProgress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("formatSpeed", new TableInfo.Column("formatSpeed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDownloadInfo.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysDownloadInfo = new HashSet(0);
                HashSet _indicesDownloadInfo = new HashSet(0);
                TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
                TableInfo _existingDownloadInfo = TableInfo.read(supportSQLiteDatabase, "download_info");
                if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_info(com.nn.common.db.table.DownloadInfo).\n Expected:\n" + _infoDownloadInfo + "\n Found:\n" + _existingDownloadInfo);
                }
                // Ten columns, with a two-column key.
                HashMap _columnsMessagesSystem = new HashMap(10);
                // noticeId is key position 1 and userId position 2, matching the order in PRIMARY
                // KEY(`noticeId`, `userId`).
                _columnsMessagesSystem.put("noticeId", new TableInfo.Column("noticeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("digest", new TableInfo.Column("digest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("_existingGames", new TableInfo.Column("_existingGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("noticeType", new TableInfo.Column("noticeType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("tagetUrl", new TableInfo.Column("tagetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesSystem.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysMessagesSystem = new HashSet(0);
                HashSet _indicesMessagesSystem = new HashSet(0);
                TableInfo _infoMessagesSystem = new TableInfo("messages_system", _columnsMessagesSystem, _foreignKeysMessagesSystem, _indicesMessagesSystem);
                TableInfo _existingMessagesSystem = TableInfo.read(supportSQLiteDatabase, "messages_system");
                if (!_infoMessagesSystem.equals(_existingMessagesSystem)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_system(com.nn.common.db.table.SystemMessage).\n Expected:\n" + _infoMessagesSystem + "\n Found:\n" + _existingMessagesSystem);
                }
                // Thirteen columns, keyed on noticeId alone.
                HashMap _columnsMessagesJpush = new HashMap(13);
                // noticeId is key position 1. AUTOINCREMENT is not part of a column description,
                // so it is not compared here.
                _columnsMessagesJpush.put("noticeId", new TableInfo.Column("noticeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("_existingGames", new TableInfo.Column("_existingGames", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("publishTime", new TableInfo.Column("publishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("matchImg", new TableInfo.Column("matchImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessagesJpush.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysMessagesJpush = new HashSet(0);
                HashSet _indicesMessagesJpush = new HashSet(0);
                TableInfo _infoMessagesJpush = new TableInfo("messages_jpush", _columnsMessagesJpush, _foreignKeysMessagesJpush, _indicesMessagesJpush);
                TableInfo _existingMessagesJpush = TableInfo.read(supportSQLiteDatabase, "messages_jpush");
                if (!_infoMessagesJpush.equals(_existingMessagesJpush)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages_jpush(com.nn.common.db.table.JPushMessage).\n Expected:\n" + _infoMessagesJpush + "\n Found:\n" + _existingMessagesJpush);
                }
                // Eight columns, every one non-null, keyed on id.
                HashMap _columnsLogInfo = new HashMap(8);
                // id is the only key column; as with messages_jpush, AUTOINCREMENT is not part of
                // what is compared.
                _columnsLogInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("gameBaseId", new TableInfo.Column("gameBaseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("fileLength", new TableInfo.Column("fileLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("area", new TableInfo.Column("area", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogInfo.put("baseInfo", new TableInfo.Column("baseInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysLogInfo = new HashSet(0);
                HashSet _indicesLogInfo = new HashSet(0);
                TableInfo _infoLogInfo = new TableInfo("log_info", _columnsLogInfo, _foreignKeysLogInfo, _indicesLogInfo);
                TableInfo _existingLogInfo = TableInfo.read(supportSQLiteDatabase, "log_info");
                if (!_infoLogInfo.equals(_existingLogInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_info(com.nn.common.db.table.LogInfo).\n Expected:\n" + _infoLogInfo + "\n Found:\n" + _existingLogInfo);
                }
                // Five columns, all non-null.
                HashMap _columnsBoxAccGames = new HashMap(5);
                _columnsBoxAccGames.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBoxAccGames.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBoxAccGames.put("gameBean", new TableInfo.Column("gameBean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // gameId carries key position 1 even though it is the fourth column, because the
                // position follows the key, not the column order.
                _columnsBoxAccGames.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBoxAccGames.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysBoxAccGames = new HashSet(0);
                HashSet _indicesBoxAccGames = new HashSet(0);
                TableInfo _infoBoxAccGames = new TableInfo("box_acc_games", _columnsBoxAccGames, _foreignKeysBoxAccGames, _indicesBoxAccGames);
                TableInfo _existingBoxAccGames = TableInfo.read(supportSQLiteDatabase, "box_acc_games");
                if (!_infoBoxAccGames.equals(_existingBoxAccGames)) {
                    return new RoomOpenHelper.ValidationResult(false, "box_acc_games(com.nn.common.db.table.BoxGameBean).\n Expected:\n" + _infoBoxAccGames + "\n Found:\n" + _existingBoxAccGames);
                }
                // Seven columns; only ipMac and connected are non-null.
                HashMap _columnsDevice = new HashMap(7);
                // ipMac is key position 1, matching PRIMARY KEY(`ipMac`).
                _columnsDevice.put("ipMac", new TableInfo.Column("ipMac", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("game", new TableInfo.Column("game", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysDevice = new HashSet(0);
                HashSet _indicesDevice = new HashSet(0);
                TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                TableInfo _existingDevice = TableInfo.read(supportSQLiteDatabase, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "device(com.nn.common.db.table.DeviceGameBean).\n Expected:\n" + _infoDevice + "\n Found:\n" + _existingDevice);
                }
                // Two columns: the text key id and a non-null INTEGER flag.
                HashMap _columnsGameHelps = new HashMap(2);
                _columnsGameHelps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGameHelps.put("isUpdated", new TableInfo.Column("isUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysGameHelps = new HashSet(0);
                HashSet _indicesGameHelps = new HashSet(0);
                TableInfo _infoGameHelps = new TableInfo("game_helps", _columnsGameHelps, _foreignKeysGameHelps, _indicesGameHelps);
                TableInfo _existingGameHelps = TableInfo.read(supportSQLiteDatabase, "game_helps");
                // game_helps is the last table compared. A mismatch here still returns before the
                // valid result below.
                if (!_infoGameHelps.equals(_existingGameHelps)) {
                    return new RoomOpenHelper.ValidationResult(false, "game_helps(com.nn.common.db.table.GameHelpStatusBean).\n Expected:\n" + _infoGameHelps + "\n Found:\n" + _existingGameHelps);
                }
                // Reached only after all nine comparisons have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f12159e2bc82330b6a0009ad5c85b67b", "6e968d4458a4f55a50f89044011f4413")).build());
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing.
        // Room uses the map when the database is built, to match converter instances supplied to
        // the builder with the DAOs that need them. Because it is a map, insertion order has no
        // effect.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(GameDao.class, GameDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SystemMessageDao.class, SystemMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DownloadInfoDao.class, DownloadInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GameHelpDao.class, GameHelpDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BoxGameDao.class, BoxGameDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LogInfoDao.class, LogInfoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(JPushMessageDao.class, JPushMessageDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Lazily builds the games DAO with double-checked locking. The first, unlocked read returns an
     * existing instance with no synchronization cost.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public GameDao gameDao() {
        GameDao gameDao;
        if (this.gameDao != null) {
            return this.gameDao;
        }
        // The lock is this database object. All nine getters share it, so first-time creation of
        // any DAO waits for any other creation in progress.
        synchronized (this) {
            // Checked again under the lock because another thread may have built the DAO between
            // the unlocked check and taking the lock. Without this second check, two instances
            // could be created.
            if (this.gameDao == null) {
                this.gameDao = new GameDao_Impl(this);
            }
            // The field is copied to a local while the lock is still held, and that local is what
            // gets returned.
            gameDao = this.gameDao;
        }
        return gameDao;
    }

    /**
     * Same lazy, double-checked creation as gameDao, for the system-message DAO. Callers always
     * get the single instance stored in systemMessageDao.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public SystemMessageDao systemMessageDao() {
        SystemMessageDao systemMessageDao;
        if (this.systemMessageDao != null) {
            return this.systemMessageDao;
        }
        synchronized (this) {
            if (this.systemMessageDao == null) {
                this.systemMessageDao = new SystemMessageDao_Impl(this);
            }
            systemMessageDao = this.systemMessageDao;
        }
        return systemMessageDao;
    }

    /**
     * Same lazy, double-checked creation for the download-info DAO. A thread that loses the race
     * receives the instance the other thread built.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public DownloadInfoDao downloadInfoDao() {
        DownloadInfoDao downloadInfoDao;
        if (this.downloadInfoDao != null) {
            return this.downloadInfoDao;
        }
        synchronized (this) {
            if (this.downloadInfoDao == null) {
                this.downloadInfoDao = new DownloadInfoDao_Impl(this);
            }
            downloadInfoDao = this.downloadInfoDao;
        }
        return downloadInfoDao;
    }

    /**
     * Same lazy, double-checked creation for the search-history DAO, locking on this like the
     * other getters.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public HistoryDao historyDao() {
        HistoryDao historyDao;
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new HistoryDao_Impl(this);
            }
            historyDao = this.historyDao;
        }
        return historyDao;
    }

    /**
     * Same lazy, double-checked creation for the DAO built as BoxGameDao_Impl. After the first
     * call the field is non-null and the lock is never taken again.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public BoxGameDao boxGameDao() {
        BoxGameDao boxGameDao;
        if (this.boxGameDao != null) {
            return this.boxGameDao;
        }
        synchronized (this) {
            if (this.boxGameDao == null) {
                this.boxGameDao = new BoxGameDao_Impl(this);
            }
            boxGameDao = this.boxGameDao;
        }
        return boxGameDao;
    }

    /**
     * Same lazy, double-checked creation for the DAO built as GameHelpDao_Impl, stored in
     * gameHelpDao.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public GameHelpDao gameHelpDao() {
        GameHelpDao gameHelpDao;
        if (this.gameHelpDao != null) {
            return this.gameHelpDao;
        }
        synchronized (this) {
            if (this.gameHelpDao == null) {
                this.gameHelpDao = new GameHelpDao_Impl(this);
            }
            gameHelpDao = this.gameHelpDao;
        }
        return gameHelpDao;
    }

    /**
     * Same lazy, double-checked creation for the DAO built as JPushMessageDao_Impl. The local is
     * named jPushMessageDao, while the field is jpushMessageDao.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public JPushMessageDao jpushMessageDao() {
        JPushMessageDao jPushMessageDao;
        if (this.jpushMessageDao != null) {
            return this.jpushMessageDao;
        }
        synchronized (this) {
            if (this.jpushMessageDao == null) {
                this.jpushMessageDao = new JPushMessageDao_Impl(this);
            }
            jPushMessageDao = this.jpushMessageDao;
        }
        return jPushMessageDao;
    }

    /**
     * Same lazy, double-checked creation for the DAO built as LogInfoDao_Impl, cached in
     * logInfoDao for later calls.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public LogInfoDao logInfoDao() {
        LogInfoDao logInfoDao;
        if (this.logInfoDao != null) {
            return this.logInfoDao;
        }
        synchronized (this) {
            if (this.logInfoDao == null) {
                this.logInfoDao = new LogInfoDao_Impl(this);
            }
            logInfoDao = this.logInfoDao;
        }
        return logInfoDao;
    }

    /**
     * Same lazy, double-checked creation for the DAO built as DeviceDao_Impl. As with every getter
     * here, its constructor receives this database instance.
     */
    @Override // com.nn.common.db.dao.AppDatabase
    public DeviceDao deviceDao() {
        DeviceDao deviceDao;
        if (this.deviceDao != null) {
            return this.deviceDao;
        }
        synchronized (this) {
            if (this.deviceDao == null) {
                this.deviceDao = new DeviceDao_Impl(this);
            }
            deviceDao = this.deviceDao;
        }
        return deviceDao;
    }
}
