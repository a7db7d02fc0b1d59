package app.core.common.db.dao

import androidx.room.Dao

/** DAO of table `box_acc_games`; no queries are used yet. */
@Dao
interface BoxGameDao
