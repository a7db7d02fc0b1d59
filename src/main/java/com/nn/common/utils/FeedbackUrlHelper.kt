/*
 * Puts the stored sign-in token into feedback page urls. resolveUrl rewrites a given url on the IO
 * dispatcher, and getUrl builds a new url through WebUrlProvider from the feedId found in a
 * message target.
 */
package com.nn.common.utils

import android.net.Uri
import com.nn.common.config.AppConfig
import com.nn.common.provider.WebUrlProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Feedback page addresses carrying the signed-in user's token. */
object FeedbackUrlHelper {
    /**
     * Captures the feedId value up to the next & or #; for "x?feedId=42&a=1" group 1 is "42", and
     * with no match getUrl passes null.
     */
    private val FEED_ID = Regex("feedId=([^&#]*)")

    /**
     * [url] with the signed-in token as its `token` parameter when it is the feedback page (an older
     * token is replaced); any other url, or any url while signed out, comes back unchanged.
     */
    suspend fun resolveUrl(url: String): String? = withContext(Dispatchers.IO) {
        val token = AppConfig.getToken()
        if (token.isNullOrEmpty() || !WebUrlProvider.isFeedbackUrl(url)) return@withContext url
        val uri = Uri.parse(url)
        // Clearing the query and then adding back every other parameter, each with all its values
        // in order, drops every token value however many there were; example: "…?a=1&token=old"
        // becomes "…?a=1&token=new".
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != "token" }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        builder.appendQueryParameter("token", token).build().toString()
    }

    /** The feedback page for a message target holding `feedId=<id>`, with the signed-in token. */
    fun getUrl(target: String): String =
        WebUrlProvider.buildFeedbackUrl(AppConfig.getToken(), FEED_ID.find(target)?.groupValues?.get(1))
}
