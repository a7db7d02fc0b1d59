/*
 * Room data access for the users table: reads its first row directly or as LiveData, writes a user
 * with replace on conflict, and empties the table.
 */
package app.core.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nn.common.db.table.UserBean

/** The signed-in user (table `users`). Blocking apart from [observeUser]. */
@Dao
interface UserDao {
    @Query("SELECT * FROM users LIMIT 1")
    fun getUser(): UserBean?

    /** The stored user, emitted again whenever the table changes; null when signed out. */
    @Query("SELECT * FROM users LIMIT 1")
    fun observeUser(): LiveData<UserBean?>

    /**
     * A conflicting row is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(e: UserBean)

    @Query("DELETE FROM users")
    fun deleteAll()
}
