/*
 * Gathers formatted lines in memory and appends them to the file in batches, under one lock shared
 * by write and flush. Lines reach the file only when fifty have gathered or when flush is called.
 */
package com.nn.common.utils

import com.nn.common.base.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Buffers app log lines and appends them to the single file `filesDir/log`, which the feedback
 * page zips and uploads.
 */
object LogWriter {
    private const val FLUSH_SIZE = 50
    private val buffer = StringBuilder()
    private var lines = 0
    /**
     * SimpleDateFormat is not thread-safe, and it is used only inside the lock.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun write(tag: String, msg: String) {
        synchronized(this) {
            buffer.append(timeFormat.format(Date())).append(' ').append(tag).append(": ").append(msg).append('\n')
            if (++lines >= FLUSH_SIZE) flush()
        }
    }

    fun flush() {
        synchronized(this) {
            if (buffer.isEmpty()) return
            try {
                File(BaseApplication.getInstance().filesDir, "log").appendText(buffer.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The buffer is cleared even after a failed write, so a failing file drops that batch
            // rather than growing the buffer without bound.
            buffer.setLength(0)
            lines = 0
        }
    }
}
