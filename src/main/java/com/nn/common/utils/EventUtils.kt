/*
 * Writes each event id as one line tagged "event" through LogUtils.
 */
package com.nn.common.utils

/** Analytics hook for numbered events; the app has no analytics backend, so events go to the log. */
object EventUtils {
    /** Records event [id] (1: the add-box entry was tapped). */
    fun track(id: Int) {
        LogUtils.log("event", "track $id")
    }
}
