/*
 * Saves one PCUserInfo row per call, replacing any row it clashes with on a key; no reads are
 * declared.
 */
package app.core.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.nn.common.db.table.PCUserInfo

/** The user's PC account (table `pc_user`). Blocking: call off the main thread. */
@Dao
interface PcUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(e: PCUserInfo)
}
