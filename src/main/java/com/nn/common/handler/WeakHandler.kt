/*
 * Delivers main-thread messages to a subclass only while the owner they were posted for is still
 * usable, and drops them silently otherwise.
 */
package com.nn.common.handler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-looper handler that holds its owner weakly and passes messages to [handleMsg] only while
 * the owner is alive: not collected and, for an activity, neither finishing nor destroyed.
 */
abstract class WeakHandler(owner: Any) : Handler(Looper.getMainLooper()) {
    private val ownerRef = WeakReference(owner)

    abstract fun handleMsg(msg: Message?)

    override fun handleMessage(msg: Message) {
        val owner = ownerRef.get() ?: return
        // A finishing or destroyed activity can still be strongly reachable, so the null check
        // alone would let its messages through.
        if (owner is Activity && (owner.isFinishing || owner.isDestroyed)) return
        handleMsg(msg)
    }
}
