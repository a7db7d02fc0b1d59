/*
 * Declares reads, bulk upsert and read-marking for system notices keyed by user id;
 * SystemMessageDao_Impl carries out each query.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.common.db.table.SystemMessage

/** System notices per user (table `messages_system`). Blocking: call off the main thread. */
@Dao
interface SystemMessageDao {
    /** The user's notices, newest first. */
    @Query("SELECT * FROM messages_system WHERE userId = :userId ORDER BY publishTime DESC")
    fun getMessages(userId: Long): List<SystemMessage>

    /**
     * Rows that clash on a key are replaced whole, read flag included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<SystemMessage>)

    /**
     * Only the listed noticeIds of that user change; rows of other users are untouched.
     */
    @Query("UPDATE messages_system SET read = 1 WHERE userId = :userId AND noticeId IN (:noticeIds)")
    fun markRead(userId: Long, noticeIds: List<Long>)

    @Query("SELECT COUNT(*) FROM messages_system WHERE userId = :userId AND read = 0")
    fun countUnread(userId: Long): Int
}
