/*
 * Declares the app's Room database over nine entity tables and hands out one shared instance per
 * process. Callers get it through getDatabase and then reach each table through its DAO accessor.
 * The instance is built lazily on the first call and cached in a volatile field guarded by
 * double-checked locking.
 */
package com.nn.common.db.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.common.db.dao.BoxGameDao
import app.core.common.db.dao.DeviceDao
import app.core.common.db.dao.DownloadInfoDao
import app.core.common.db.dao.GameDao
import app.core.common.db.dao.GameHelpDao
import app.core.common.db.dao.HistoryDao
import app.core.common.db.dao.JPushMessageDao
import app.core.common.db.dao.LogInfoDao
import app.core.common.db.dao.SystemMessageDao
import com.nn.common.db.table.BoxGameBean
import com.nn.common.db.table.DeviceGameBean
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.common.db.table.GameHelpStatusBean
import com.nn.common.db.table.HistoryBean
import com.nn.common.db.table.JPushMessage
import com.nn.common.db.table.LogInfo
import com.nn.common.db.table.SystemMessage

/**
 * The app's main database: games, downloads, messages, logs and box devices.
 * The implementation is [AppDatabase_Impl].
 */
@Database(
    entities = [GameBean::class, HistoryBean::class, DownloadInfo::class, SystemMessage::class,
        JPushMessage::class, LogInfo::class, BoxGameBean::class, DeviceGameBean::class,
        GameHelpStatusBean::class],
    version = 101
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun gameDao(): GameDao
    abstract fun systemMessageDao(): SystemMessageDao
    abstract fun downloadInfoDao(): DownloadInfoDao
    abstract fun historyDao(): HistoryDao
    abstract fun boxGameDao(): BoxGameDao
    abstract fun gameHelpDao(): GameHelpDao
    abstract fun jpushMessageDao(): JPushMessageDao
    abstract fun logInfoDao(): LogInfoDao
    abstract fun deviceDao(): DeviceDao

    companion object {
        /**
         * Volatile so that a thread which skips the lock still sees an instance that another
         * thread has fully published.
         */
        @Volatile
        private var appDatabase: AppDatabase? = null

        /**
         * No migrations are registered, so a schema version change drops and recreates every
         * table.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app.db")
                .fallbackToDestructiveMigration()
                .build()

        /**
         * The unlocked read serves every call after the first. The second read inside the lock
         * stops two threads that both saw null from building two databases on the same file.
         */
        fun getDatabase(context: Context): AppDatabase =
            appDatabase ?: synchronized(this) {
                // The instance is stored before the lock is released, so later callers get this
                // same object. The context given is used only on this first build, and only
                // through its application context, so no activity is kept.
                appDatabase ?: buildDatabase(context).also { appDatabase = it }
            }
    }
}
