/*
 * Room database for user, PC user, game area and acceleration-time records, shared as one lazily
 * built instance per process; callers obtain it through getDatabase and then reach each table
 * through its DAO getter.
 */
package com.nn.common.db.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.nn.common.db.table.GameAccTime
import com.nn.common.db.table.GameArea
import com.nn.common.db.table.PCUserInfo
import com.nn.common.db.table.UserBean
import app.core.data.db.dao.GameAccTimeDao
import app.core.data.db.dao.GameAreaDao
import app.core.data.db.dao.PcUserDao
import app.core.data.db.dao.UserDao

@Database(entities = [UserBean::class, PCUserInfo::class, GameArea::class, GameAccTime::class], version = 100)
abstract class UserDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDao
    abstract fun getPcUserDao(): PcUserDao
    abstract fun getGameAreaDao(): GameAreaDao
    abstract fun getAccTimeDao():GameAccTimeDao



    companion object {
        @Volatile
        private var userDatabase: UserDatabase? = null

        /**
         * Uses the application context so the cached instance holds no Activity; with no
         * migrations registered, any version change drops and recreates every table, losing stored
         * rows.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, UserDatabase::class.java,
                "leigod_user.db")
                .addMigrations()
                .fallbackToDestructiveMigration()
                .build()

        fun getDatabase(context: Context): UserDatabase =
            userDatabase ?: synchronized(this) {
                // Second null check under the lock stops two racing threads from each building a
                // database.
                userDatabase ?: buildDatabase(context).also { userDatabase = it }
            }
    }
}
