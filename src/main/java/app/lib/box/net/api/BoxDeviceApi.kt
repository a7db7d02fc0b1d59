/*
 * Sends a GET to the devices route and hands the parsed DeviceList to the caller, after first
 * telling the CommonUtils handler whether the request succeeded.
 */
package app.lib.box.net.api

import app.lib.common.network.callback.JsonCallback
import com.nn.box.bean.DeviceList
import com.nn.common.utils.CommonUtils
import lib.core.common.net.api.client.ApiWrapper

/** The devices attached to the box. */
object BoxDeviceApi {
    /** Also tells the handler installed in CommonUtils whether the box answered (arg1 0) or not (1). */
    fun getDeviceList(callback: JsonCallback<DeviceList?>) {
        val api = ApiWrapper.getInstance()
        api.enqueue("GET", api.router("devices"), DeviceList::class.java, null, object : JsonCallback<DeviceList?> {
            override fun onSuccess(data: DeviceList?) {
                // The handler is messaged before the caller's callback runs, on both paths.
                notifyHandler(0)
                callback.onSuccess(data)
            }

            override fun onFailure(e: Throwable) {
                notifyHandler(1)
                callback.onFailure(e)
            }
        })
    }

    private fun notifyHandler(arg1: Int) {
        // Skipped when no handler is installed; the message carries only arg1.
        CommonUtils.getHandler()?.let { it.sendMessage(it.obtainMessage().apply { this.arg1 = arg1 }) }
    }
}
