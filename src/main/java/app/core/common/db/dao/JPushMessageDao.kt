/*
 * Declares the per-user, per-type queries on pushed messages that JPushMessageDao_Impl carries
 * out, with userId and msgType as the shared filter.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nn.common.db.table.JPushMessage

/**
 * Pushed messages per user and type (table `messages_jpush`); `msgType` is the
 * `MessageType.value` text. Blocking: call off the main thread.
 */
@Dao
interface JPushMessageDao {
    /** The user's messages of one type, newest first. */
    @Query("SELECT * FROM messages_jpush WHERE userId = :userId AND msgType = :msgType ORDER BY publishTime DESC")
    fun getMessages(userId: Long, msgType: String): List<JPushMessage>

    /** Stores a message and returns its new noticeId (assigned when the given one is 0). */
    @Insert
    fun insert(e: JPushMessage): Long

    /**
     * Marks all of that user's messages of the type read at once, already-read ones included.
     */
    @Query("UPDATE messages_jpush SET read = 1 WHERE userId = :userId AND msgType = :msgType")
    fun markRead(userId: Long, msgType: String)

    /**
     * After markRead with the same arguments this returns 0 until an unread message of that type
     * is inserted.
     */
    @Query("SELECT COUNT(*) FROM messages_jpush WHERE userId = :userId AND msgType = :msgType AND read = 0")
    fun countUnread(userId: Long, msgType: String): Int
}
