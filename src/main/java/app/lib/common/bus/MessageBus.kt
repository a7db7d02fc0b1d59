/*
 * Singleton hub that hands each value posted under a key to every observer of that key on the main
 * looper; the map is locked, so any thread may observe, remove or post.
 */
package app.lib.common.bus

import android.os.Handler
import android.os.Looper

/** Keyed in-app messages between screens, delivered on the main thread. */
class MessageBus private constructor() {
    private val observers = mutableMapOf<String, MutableList<MessageObserver<*>>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun observe(observer: MessageObserver<*>) {
        synchronized(observers) { observers.getOrPut(observer.key) { mutableListOf() }.add(observer) }
    }

    /** Drops every observer of [key]. */
    fun remove(key: String) {
        synchronized(observers) { observers.remove(key) }
    }

    fun post(key: String, value: Any? = null) {
        mainHandler.post {
            // Snapshot taken under the lock at delivery time; with no observers the post is
            // dropped.
            val targets = synchronized(observers) { observers[key]?.toList() } ?: return@post
            @Suppress("UNCHECKED_CAST")
            targets.forEach { (it as MessageObserver<Any?>).onMessage(value) }
        }
    }

    companion object {
        private val bus = MessageBus()

        fun get(): MessageBus = bus

        fun getInstance(): MessageBus = bus
    }
}
