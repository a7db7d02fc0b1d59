/*
 * Builds and recognises backend web-page addresses by taking the scheme, host and port from the
 * base URL in AppConfig, so the pages follow whichever backend is configured.
 */
package com.nn.common.provider

import android.net.Uri
import com.nn.common.config.AppConfig

/** Addresses of the backend's web pages (served under `pages/` on the backend's host). */
object WebUrlProvider {
    private const val FEEDBACK_PAGE = "pages/feedback.html"

    /** The feedback page; [token] and [feedId] become query parameters when present. */
    fun buildFeedbackUrl(token: String?, feedId: String?): String {
        val builder = Uri.parse(pageUrl(FEEDBACK_PAGE)).buildUpon()
        // Null or empty values add no parameter; appendQueryParameter encodes the values it adds.
        if (!token.isNullOrEmpty()) builder.appendQueryParameter("token", token)
        if (!feedId.isNullOrEmpty()) builder.appendQueryParameter("feedId", feedId)
        return builder.build().toString()
    }

    /** True when [url] points at the feedback page, whatever its query. */
    fun isFeedbackUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val page = Uri.parse(pageUrl(FEEDBACK_PAGE))
        // Only authority and path are compared, so the scheme and the query are ignored. A link to
        // the same host and page with another token or feedId still matches.
        return uri.authority == page.authority && uri.path == page.path
    }

    /** [path] on the backend's scheme and host, e.g. http://127.0.0.1:18080/pages/feedback.html. */
    private fun pageUrl(path: String): String {
        val base = Uri.parse(AppConfig.getBaseUrl())
        // Any path in the base URL is dropped, and encodedAuthority keeps the port.
        return "${base.scheme}://${base.encodedAuthority}/$path"
    }
}
