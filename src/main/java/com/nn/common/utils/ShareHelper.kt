/*
 * Wraps a plain-text send intent in the system chooser. Empty content leaves just the url;
 * otherwise content and url go on two lines.
 */
package com.nn.common.utils

import android.app.Activity
import android.content.Intent

/** Shares links through the system share sheet. */
object ShareHelper {
    /** Offers [content] followed by [url] as text, with [title] as the subject and sheet title. */
    fun share(activity: Activity, url: String, title: String, content: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, if (content.isEmpty()) url else "$content\n$url")
        }
        activity.startActivity(Intent.createChooser(send, title))
    }
}
