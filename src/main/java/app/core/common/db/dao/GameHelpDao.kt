package app.core.common.db.dao

import androidx.room.Dao

/** DAO of table `game_helps`; no queries are used yet. */
@Dao
interface GameHelpDao
