/*
 * Turns each tracked action into one line tagged "event" through LogUtils, which also writes it to
 * the app log file.
 */
package com.nn.common.utils

/** Analytics hooks for named screens' actions; the app has no analytics backend, so they go to the log. */
object EventTracker {
    /** A box-settings entry was used: 0 unbind, 1 Wi-Fi, 2 IP, 3 restart, 4 reset. */
    fun trackBoxSetting(item: Int) {
        LogUtils.log("event", "box setting $item")
    }

    /** The feedback entry of the web screen was tapped. */
    fun trackMyFeedbackClick() {
        LogUtils.log("event", "my feedback click")
    }
}
