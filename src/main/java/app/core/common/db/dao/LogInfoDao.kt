/*
 * Stores one LogInfo row per call; nothing is declared to read them back.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import com.nn.common.db.table.LogInfo

/** Business log entries (table `log_info`). Blocking: call off the main thread. */
@Dao
interface LogInfoDao {
    @Insert
    fun insert(e: LogInfo)
}
