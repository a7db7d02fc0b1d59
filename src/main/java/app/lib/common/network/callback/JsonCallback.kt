/*
 * Callback that receives either nullable data or the failure's Throwable.
 */
package app.lib.common.network.callback

/** Result of an asynchronous request, delivered on the main thread. */
interface JsonCallback<T> {
    fun onSuccess(data: T?)

    fun onFailure(e: Throwable)
}
