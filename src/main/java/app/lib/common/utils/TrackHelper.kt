/*
 * Each tracked event becomes a debug log line under the tag Track, with no other recording.
 */
package app.lib.common.utils

import com.nn.common.utils.LogUtils

/** Analytics hooks of the screens; the events go to the app log. */
object TrackHelper {
    private const val TAG = "Track"

    /** A tap on a tracked entry; the id names the entry within its screen. */
    fun trackClick(id: Int) {
        // Logged as "click" followed by the id.
        LogUtils.d(TAG, "click $id")
    }

    fun trackFeedbackStart() {
        LogUtils.d(TAG, "feedback start")
    }

    fun trackFeedbackEnd() {
        LogUtils.d(TAG, "feedback end")
    }
}
