/*
 * Holds one shared CoroutineExceptionHandler, so coroutines launched with it log their uncaught
 * failures instead of passing them to the default handler.
 */
package com.nn.common.net.coroutine

import com.nn.common.utils.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineHandlers {
    /** Logs what a fire-and-forget coroutine threw. */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> LogUtils.log("coroutine failed: $throwable") }
}
