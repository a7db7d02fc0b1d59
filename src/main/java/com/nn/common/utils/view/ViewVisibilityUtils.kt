/*
 * Sets a view to VISIBLE or GONE; show, hide and updateVisibility are other names for the same two
 * calls.
 */
package com.nn.common.utils.view

import android.view.View

object ViewVisibilityUtils {
    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) = visible(view)

    fun hide(view: View) = gone(view)

    /** Brings a settings row into view. */
    fun updateVisibility(view: View) = visible(view)
}
