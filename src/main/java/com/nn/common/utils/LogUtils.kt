/*
 * Every method ends in d, which writes to logcat and to LogWriter's buffer. Null text is written
 * as "null", and the one-argument forms use the tag "NN".
 */
package com.nn.common.utils

import android.util.Log

/** Logcat plus the app log file that [LogWriter] keeps. */
object LogUtils {
    private const val TAG = "NN"

    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
        LogWriter.write(tag, msg ?: "null")
    }

    fun i(msg: String) = d(TAG, msg)

    fun debug(msg: String) = d(TAG, msg)

    fun log(msg: String) = d(TAG, msg)

    fun log(tag: String, msg: String) = d(tag, msg)

    fun logWithTag(tag: String, msg: String) = d(tag, msg)
}
