/*
 * Declares a separate Room database file that holds only tracked messages, shared as one lazily
 * built instance per process. getDatabase uses the same double-checked locking as the main
 * database.
 */
package com.nn.common.db.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.nn.common.db.table.TrackedMessage

/**
 * Database of tracked messages. The implementation is [TrackDatabase_Impl].
 */
@Database(entities = [TrackedMessage::class], version = 1)
abstract class TrackDatabase : RoomDatabase() {
    abstract fun getTrackedMessageDao(): TrackedMessageDao

    companion object {
        @Volatile
        private var trackDatabase: TrackDatabase? = null

        /**
         * No migrations are registered, so a schema version change drops and recreates the
         * table.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, TrackDatabase::class.java, "track.db")
                .fallbackToDestructiveMigration()
                .build()

        fun getDatabase(context: Context): TrackDatabase =
            trackDatabase ?: synchronized(this) {
                // The second null check inside the lock keeps first callers that race each other
                // from building two instances.
                trackDatabase ?: buildDatabase(context).also { trackDatabase = it }
            }
    }
}
