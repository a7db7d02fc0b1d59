/*
 * Declares the blocking Room operations on `device`, which DeviceDao_Impl carries out with the
 * same SQL. Rows are written by replace-on-conflict inserts or in-place updates, and removed all
 * at once or by ipMac.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.nn.common.db.table.DeviceGameBean

/** Consoles behind the box (table `device`). Blocking: call off the main thread. */
@Dao
interface DeviceDao {
    /** Every row in insertion order, the order the device list is stored in. */
    @Query("SELECT * FROM device ORDER BY rowid")
    fun getAll(): List<DeviceGameBean>

    /**
     * Returns null when no row has this mac.
     */
    @Query("SELECT * FROM device WHERE mac = :mac LIMIT 1")
    fun getByMac(mac: String): DeviceGameBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(e: DeviceGameBean)

    @Update
    fun update(e: DeviceGameBean)

    @Query("DELETE FROM device")
    fun deleteAll()

    @Query("DELETE FROM device WHERE ipMac = :ipMac")
    fun deleteByIpMac(ipMac: String)
}
