/*
 * Listener for MessageBus; values arrive unchecked-cast to T, so posters must match it.
 */
package app.lib.common.bus

/** Receives what is posted to [key] on the [MessageBus]. */
abstract class MessageObserver<T>(val key: String) {
    abstract fun onMessage(data: T?)
}
