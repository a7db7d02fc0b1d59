/*
 * Asks the backend for the account's bound boxes on an IO thread, then acts on the main thread: a
 * non-empty list refreshes the router through RouterManager, while an empty or null list clears
 * the four stored box facts. The status event is posted after every outcome, a failed request
 * included.
 */
package app.shared.common.state

import app.modules.common.manager.RouterManager
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.NResponse
import com.nn.common.bean.other.OnBindNboxStatus
import com.nn.common.utils.SpUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper
import org.greenrobot.eventbus.EventBus

/**
 * Re-reads whether the account has a box bound: the router facts are refreshed while it has,
 * forgotten when it has not, and [OnBindNboxStatus] is posted either way.
 */
object BoxStateManager {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun refresh() {
        scope.launch {
            val bound = withContext(Dispatchers.IO) {
                val api = ApiWrapper.getInstance()
                try {
                    api.get<NResponse<List<Any>>>(api.api("box/bound"), object : TypeToken<NResponse<List<Any>>>() {}.type)
                        .retData.isNullOrEmpty().not()
                } catch (e: Exception) {
                    // Null keeps a failed request apart from an answer of no boxes, so the stored
                    // facts survive a network error.
                    null
                }
            }
            when (bound) {
                true -> RouterManager.refresh()
                false -> listOf("last_nbox_wifi", "last_nbox_fwver", "last_nbox_mac", "last_nbox_model")
                    .forEach { SpUtils.put(it, null) }
                null -> {}
            }
            EventBus.getDefault().post(OnBindNboxStatus())
        }
    }
}
