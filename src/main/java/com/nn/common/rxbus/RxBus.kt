/*
 * Keeps subscriber callbacks per tag in a concurrent map of copy-on-write lists. Register,
 * unregister and post can therefore run on different threads at once, and each post iterates a
 * snapshot that later registrations do not change.
 */
package com.nn.common.rxbus

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A process-wide bus keyed by tag: [post] hands the event, on the poster's thread, to every
 * subscriber registered for that tag at the time.
 */
class RxBus private constructor() {

    private val subscribers = ConcurrentHashMap<String, CopyOnWriteArrayList<(Any) -> Unit>>()

    fun register(tag: String, subscriber: (Any) -> Unit) {
        subscribers.getOrPut(tag) { CopyOnWriteArrayList() }.add(subscriber)
    }

    fun unregister(tag: String, subscriber: (Any) -> Unit) {
        // Removal matches by equality, so the same function instance that was registered must be
        // passed here; otherwise nothing is removed.
        subscribers[tag]?.remove(subscriber)
    }

    fun post(tag: String, event: Any) {
        subscribers[tag]?.forEach { it(event) }
    }

    companion object {
        private val instance = RxBus()

        fun getInstance(): RxBus = instance
    }
}
