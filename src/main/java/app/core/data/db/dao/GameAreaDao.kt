package app.core.data.db.dao

import androidx.room.Dao

/** DAO of table `game_area`; no queries are used yet. */
@Dao
interface GameAreaDao
