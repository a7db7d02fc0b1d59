package app.core.common.db.dao

import androidx.room.Dao

/** DAO of table `search_history`; no queries are used yet. */
@Dao
interface HistoryDao
