/*
 * One shared coroutine context element that is also its own exception handler. Added to a launch
 * context, it turns that coroutine's uncaught failure into a single log line.
 */
package app.modules.common.net.result

import com.nn.common.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Launch context for UI coroutines that call the backend: a failure is logged instead of crashing. */
object NetCoroutineContext : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtils.log("request failed: $exception")
    }
}
