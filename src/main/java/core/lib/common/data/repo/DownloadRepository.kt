/*
 * requestDownload fetches a game from the games/detail endpoint and stores it; getGame and
 * getDownloadInfo only read the local tables. All three switch to Dispatchers.IO, so callers may
 * be on the main thread.
 */
package core.lib.common.data.repo

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.NResponse
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper

/** Games and download records for the download service. */
class DownloadRepository(context: Context) {
    private val database = AppDatabase.getDatabase(context)

    /** Fetches the game's current download data from the backend and stores it in the games table. */
    suspend fun requestDownload(gameBaseId: String): GameBean? = withContext(Dispatchers.IO) {
        val api = ApiWrapper.getInstance()
        // Any failure, network or parsing, gives null and nothing is stored.
        val game = try {
            api.get<NResponse<GameBean>>(api.api("games/detail"), object : TypeToken<NResponse<GameBean>>() {}.type,
                mapOf("gameBaseId" to gameBaseId)).retData
        } catch (e: Exception) {
            null
        }
        // Only a non-null game is written, and the written game is what is returned.
        game?.also { database.gameDao().insertAll(listOf(it)) }
    }

    suspend fun getGame(gameBaseId: String): GameBean? = withContext(Dispatchers.IO) { database.gameDao().get(gameBaseId) }

    suspend fun getDownloadInfo(gameBaseId: String): DownloadInfo? =
        withContext(Dispatchers.IO) { database.downloadInfoDao().get(gameBaseId) }
}
