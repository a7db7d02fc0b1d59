/*
 * Joins the main dispatcher with NetCoroutineContext into one context that request coroutines can
 * be launched in or switched to.
 */
package app.shared.common.network.result

import app.modules.common.net.result.NetCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Main-thread context for request coroutines that write views with the result. */
object RequestContext {
    val dispatcher: CoroutineContext = Dispatchers.Main + NetCoroutineContext
}
