/*
 * Tracks the one error view it added to the WebView, so showing and retrying stay paired: show
 * adds the view at most once, and retry removes it and reloads.
 */
package com.nn.common.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.nn.common.R

/**
 * Lays an error page with a retry button over [webView] (as its child, so it covers exactly the
 * page area). Retry removes the error page and reloads the page.
 */
class WebRefresher(private val activity: Activity, private val webView: WebView) {
    private var errorView: View? = null

    /** Shows the error page; a second call while it is shown does nothing. */
    fun showErrorPage() {
        // A finishing activity gets no new view.
        if (errorView != null || activity.isFinishing) return
        // The WebView is passed as parent only for layout params; with attachToRoot false, the
        // explicit addView below does the adding.
        val view = LayoutInflater.from(activity).inflate(R.layout.common_layout_web_error, webView, false)
        // A layout without tv_web_retry gets no click handler.
        view.findViewById<View>(R.id.tv_web_retry)?.setOnClickListener { retry() }
        webView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        errorView = view
    }

    private fun retry() {
        errorView?.let { webView.removeView(it) }
        errorView = null
        webView.reload()
    }
}
