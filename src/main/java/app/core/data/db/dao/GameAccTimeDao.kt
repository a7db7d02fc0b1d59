package app.core.data.db.dao

import androidx.room.Dao

/** DAO of table `game_acc_time`; no queries are used yet. */
@Dao
interface GameAccTimeDao
