/*
 * Declares Room access to the `games` table, which GameDao_Impl carries out: it reads one game by
 * gameBaseId or writes a batch with replace-on-conflict.
 */
package app.core.common.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.common.db.table.GameBean

/** Games fetched from the backend (table `games`). Blocking: call off the main thread. */
@Dao
interface GameDao {
    @Query("SELECT * FROM games WHERE gameBaseId = :gameBaseId")
    fun get(gameBaseId: String): GameBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(games: List<GameBean>)
}
