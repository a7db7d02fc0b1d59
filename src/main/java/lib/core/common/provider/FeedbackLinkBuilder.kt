/*
 * Produces the feedback page url from the backend base url, adding optional query parameters.
 */
package lib.core.common.provider

import android.net.Uri
import com.nn.common.config.AppConfig

/** Builds the link of the feedback page, served from the backend's host under pages/. */
object FeedbackLinkBuilder {
    private const val PAGE = "pages/feedback.html"

    /** The feedback page for the user [userKey], opened on [target]; null values are left out. */
    fun build(userKey: String?, target: String?): String {
        // path() replaces any path the base url carries rather than appending to it.
        val builder = Uri.parse(AppConfig.getBaseUrl()).buildUpon().path(PAGE)
        // appendQueryParameter encodes the value, so characters such as spaces or & stay inside
        // the parameter.
        userKey?.let { builder.appendQueryParameter("userKey", it) }
        target?.let { builder.appendQueryParameter("target", it) }
        return builder.build().toString()
    }
}
