/*
 * Fetches game lists through the API wrapper on the IO dispatcher. Each public call names a path,
 * a Gson TypeToken for the response shape and optional query values. All of them share get, which
 * returns null when the call throws.
 */
package shared.core.common.data.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.NResponse
import com.nn.common.db.table.GameBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper
import java.lang.reflect.Type

/** Game lists from the backend; null when a request fails. */
class AccelerateViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Shape of the paged response body; only records is read.
     */
    private class GamePage(val records: ArrayList<GameBean>?)

    private val api = ApiWrapper.getInstance()
    private val gameListType = object : TypeToken<NResponse<ArrayList<GameBean>>>() {}.type

    suspend fun getGamesByType(type: String): List<GameBean>? =
        get<NResponse<ArrayList<GameBean>>>("games/hot", gameListType, mapOf("type" to type))?.retData

    suspend fun getGamePage(page: Int, size: Int): ArrayList<GameBean>? =
        get<NResponse<GamePage>>("games/page", object : TypeToken<NResponse<GamePage>>() {}.type,
            mapOf("page" to page, "size" to size))?.retData?.records

    suspend fun getGameList(): ArrayList<GameBean>? = get<NResponse<ArrayList<GameBean>>>("games/all", gameListType)?.retData

    /** The games of the account's authorisation list. */
    suspend fun getAuthGames(): NResponse<List<GameBean>>? = get("games/auth", gameListType)

    /**
     * Example: getGamePage(2, 20) queries games/page with page=2 and size=20 and yields records.
     * It yields null when the call throws, when retData is null or when records is null.
     */
    private suspend fun <T> get(path: String, type: Type, query: Map<String, Any?> = emptyMap()): T? =
        withContext(Dispatchers.IO) {
            try {
                api.get<T>(api.api(path), type, query)
            } catch (e: Exception) {
                null
            }
        }
}
