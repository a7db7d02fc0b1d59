/*
 * Declares the blocking Room operations on `download_info`, which DownloadInfoDao_Impl carries
 * out. Records are looked up and updated by gameBaseId, listed by recordTime, written by
 * replace-on-conflict inserts and removed many ids at a time.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nn.common.db.table.DownloadInfo

/** Download records (table `download_info`). Blocking: call off the main thread. */
@Dao
interface DownloadInfoDao {
    @Query("SELECT * FROM download_info WHERE gameBaseId = :gameBaseId")
    fun get(gameBaseId: String): DownloadInfo?

    /** Newest record first. */
    @Query("SELECT * FROM download_info ORDER BY recordTime DESC")
    fun getAll(): List<DownloadInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(e: DownloadInfo)

    @Update
    fun update(e: DownloadInfo)

    @Query("DELETE FROM download_info WHERE gameBaseId IN (:ids)")
    fun deleteByIds(ids: List<String>)
}
