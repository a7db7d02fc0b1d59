/*
 * Subclasses put their work in onDebounceClick; timing uses elapsedRealtime, which wall-clock
 * changes don't move.
 */
package app.shared.common.helper

import android.os.SystemClock
import android.view.View

/** A click listener that passes on one tap and drops the taps within [INTERVAL_MS] after it. */
abstract class DebounceClickListener : View.OnClickListener {
    private var lastClickAt: Long? = null

    abstract fun onDebounceClick(v: View?)

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        // Taps at 1000, 1300 and 1600 ms: 1000 passes, 1300 is dropped (300 < 500), 1600 passes
        // (600 after the last passed tap).
        if (last != null && now - last < INTERVAL_MS) return
        lastClickAt = now
        onDebounceClick(v)
    }

    private companion object {
        const val INTERVAL_MS = 500L
    }
}
