/*
 * Sends router commands: each public call POSTs to the router path named after its command, giving
 * enqueue the reply type, OptRouter or UnbindRouter, and the caller's callback.
 */
package app.shared.box.api.router

import app.lib.common.network.callback.JsonCallback
import com.nn.box.bean.OptRouter
import com.nn.box.bean.UnbindRouter
import lib.core.common.net.api.client.ApiWrapper

/** Commands to the box router. */
object RouterApi {
    /**
     * Sends the restart command; the reply is parsed as OptRouter, like reset's.
     */
    fun restart(callback: JsonCallback<OptRouter>) = command("restart", OptRouter::class.java, callback)

    /** Factory reset. */
    fun reset(callback: JsonCallback<OptRouter>) = command("reset", OptRouter::class.java, callback)

    /** Unbinds the box from the account. */
    fun unbind(callback: JsonCallback<UnbindRouter>) = command("unbind", UnbindRouter::class.java, callback)

    private fun <T> command(path: String, type: Class<T>, callback: JsonCallback<T>) {
        val api = ApiWrapper.getInstance()
        api.enqueue("POST", api.router(path), type, null, callback)
    }
}
