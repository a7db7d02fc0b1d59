/*
 * Turns a throwable into one flat string, each part ending in a semicolon: its text and stack
 * frames, then its direct cause's.
 */
package com.nn.common.bean.download

object ExceptionHandler {
    fun getExceptionString(e: Throwable?): String {
        if (e == null) {
            return ""
        }
        try {
            val sb = StringBuilder()
            sb.append(e.toString()).append(";")
            for (item in e.stackTrace) {
                sb.append(item.toString()).append(";")
            }
            val cause = e.cause
            // Only one level of cause is added; a cause's own cause is not written.
            if (cause != null) {
                sb.append("[Caused by]: ")
                    .append(cause.toString()).append(";")
                for (item in cause.stackTrace) {
                    sb.append(item.toString()).append(";")
                }
            }
            return sb.toString()
        } catch (ex: Exception) {
            return e.message ?: ""
        }

    }
}
