/*
 * Debounces taps with a single shared timestamp taken from the elapsed-time clock.
 */
package app.modules.common.util

import android.os.SystemClock

/** Drops repeated taps: a tap within [INTERVAL_MS] of the previous accepted one is a fast click. */
object ClickUtils {
    private const val INTERVAL_MS = 500L
    private var lastClickAt: Long? = null

    /** True when the previous accepted tap was less than [INTERVAL_MS] ago; otherwise records this tap. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        // A rejected tap does not move lastClickAt. With taps at 0, 300 and 600 ms, the 600 ms tap
        // passes and is recorded.
        if (last != null && now - last in 0 until INTERVAL_MS) return true
        lastClickAt = now
        return false
    }
}
