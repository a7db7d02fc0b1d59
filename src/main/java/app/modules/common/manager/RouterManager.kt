/*
 * Asks the box router's info endpoint through the shared API client and copies four fields of the
 * reply into shared preferences. The request is asynchronous: refresh returns at once, and the
 * optional callback runs from the JSON callback when the reply or a failure arrives.
 */
package app.modules.common.manager

import app.lib.common.network.callback.JsonCallback
import com.nn.common.utils.SpUtils
import lib.core.common.net.api.client.ApiWrapper

/** Reads the box router's facts into the preferences the settings screens show. */
object RouterManager {
    private class Info(val data: Data?) {
        class Data(val wifi: String?, val fwver: String?, val mac: String?, val model: String?)
    }

    /** Refreshes last_nbox_wifi, last_nbox_fwver, last_nbox_mac and last_nbox_model; [onDone] gets whether it worked. */
    fun refresh(onDone: ((Boolean) -> Unit)? = null) {
        val api = ApiWrapper.getInstance()
        api.enqueue("GET", api.router("info"), Info::class.java, null, object : JsonCallback<Info> {
            override fun onSuccess(data: Info?) {
                val info = data?.data
                // A reply with no data writes nothing, so the last stored values stay, and the
                // callback gets false.
                if (info != null) {
                    SpUtils.put("last_nbox_wifi", info.wifi)
                    SpUtils.put("last_nbox_fwver", info.fwver)
                    SpUtils.put("last_nbox_mac", info.mac)
                    SpUtils.put("last_nbox_model", info.model)
                }
                onDone?.invoke(info != null)
            }

            override fun onFailure(e: Throwable) {
                onDone?.invoke(false)
            }
        })
    }
}
